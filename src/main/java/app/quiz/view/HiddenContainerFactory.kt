/*
 * Builds a RelativeLayout with a generated id and no child or padding clipping, starting hidden.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

class HiddenContainerFactory(private val context: Context) : () -> RelativeLayout {
    
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            // GONE means it takes no layout space until made visible.
            visibility = View.GONE
        }
    }
}
