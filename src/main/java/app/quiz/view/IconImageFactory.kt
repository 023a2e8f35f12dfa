/*
 * Each call returns a new ImageView that carries a freshly generated view id.
 */
package app.quiz.view

import android.content.Context
import android.view.View
import android.widget.ImageView

internal class IconImageFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = ImageView(context).also {
        it.id = View.generateViewId()
    }
}
