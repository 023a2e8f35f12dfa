/*
 * Builds a FrameLayout with a generated id that starts GONE; unlike the other layout factories, it
 * leaves clipping at its defaults.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class HiddenFrameFactory(private val context: Context) : () -> FrameLayout {
    
    override fun invoke(): FrameLayout {
        return FrameLayout(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
    }
}
