/*
 * Each call returns a new RelativeLayout with a freshly generated view id and no background set.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

internal class RelativeLayoutFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = RelativeLayout(context).also {
        it.id = View.generateViewId()
    }
}
