/*
 * Each call returns a new RelativeLayout with a freshly generated view id and a transparent
 * background, where RelativeLayoutFactory leaves the background unset.
 */
package app.quiz.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

internal class TransparentLayoutFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = RelativeLayout(context).also {
        it.id = View.generateViewId()
        it.setBackgroundColor(Color.TRANSPARENT)
    }
}
