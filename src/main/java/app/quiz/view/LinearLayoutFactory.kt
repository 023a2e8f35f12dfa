/*
 * Builds a LinearLayout with a generated id, no child or padding clipping, and centred children.
 */
package app.quiz.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

class LinearLayoutFactory(private val context: Context) : () -> LinearLayout {
    
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            // Orientation is left at the LinearLayout default, horizontal.
            gravity = Gravity.CENTER
        }
    }
}
