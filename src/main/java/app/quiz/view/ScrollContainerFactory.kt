/*
 * Builds a ToggleScrollView with a generated id, scrolling off at the start, no scroll bars and no
 * overscroll effect. ViewUtils.applyDefaults runs last.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import app.view.ToggleScrollView
import app.view.ViewUtils

class ScrollContainerFactory(val context: Context) : () -> ToggleScrollView {
    
    override fun invoke(): ToggleScrollView {
        return ToggleScrollView(context).apply {
            id = View.generateViewId()
            // Scrolling starts disabled through the view's scrollable flag.
            scrollable = false
            // fillViewport stretches the child to at least the viewport height.
            isFillViewport = true
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            ViewUtils.applyDefaults(this)
        }
    }
}
