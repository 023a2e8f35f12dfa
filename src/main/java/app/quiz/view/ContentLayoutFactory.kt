/*
 * Builds a new RelativeLayout with a generated id whose children may draw outside its bounds and
 * over its padding.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

class ContentLayoutFactory(private val context: Context) : () -> RelativeLayout {
    
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
        }
    }
}
