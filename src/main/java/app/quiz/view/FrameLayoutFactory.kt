/*
 * Builds a new FrameLayout with a generated id that lets its children draw outside its bounds and
 * padding.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class FrameLayoutFactory(private val context: Context) : () -> FrameLayout {
    
    override fun invoke(): FrameLayout {
        return FrameLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
        }
    }
}
