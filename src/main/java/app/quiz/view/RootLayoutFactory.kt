/*
 * Builds the root RelativeLayout with a generated id, letting children draw outside its bounds and
 * padding.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

class RootLayoutFactory(private val context: Context) : () -> RelativeLayout {
    
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
        }
    }
}
