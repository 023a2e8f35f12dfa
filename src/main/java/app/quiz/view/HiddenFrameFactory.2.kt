package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.view.ViewUtils

/**
 * Starts both invisible and fully transparent. Showing it needs visibility and alpha restored.
 */
internal class HiddenFrameFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = FrameLayout(context).also {
        it.id = View.generateViewId()
        it.alpha = 0f
        it.visibility = View.INVISIBLE
        ViewUtils.configureView(it)
    }
}
