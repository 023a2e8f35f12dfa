/*
 * Builds a RelativeLayout with a generated id that starts GONE, with clipping left at its
 * defaults.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

class HiddenLayoutFactory(private val context: Context) : () -> RelativeLayout {
    
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
    }
}
