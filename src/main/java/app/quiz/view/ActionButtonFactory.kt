/*
 * Each call returns a new Button with a freshly generated view id and a transparent background.
 */
package app.quiz.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button

internal class ActionButtonFactory(private val context: Context) : (() -> View) {
    override fun invoke(): View = Button(context).also {
        it.id = View.generateViewId()
        it.setBackgroundColor(Color.TRANSPARENT)
    }
}
