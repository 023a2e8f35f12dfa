/*
 * Creates a ProgressView for the context, with no further setup.
 */
package app.quiz.view

import android.content.Context
import app.blur.ProgressView

class ProgressViewFactory(private val context: Context) : () -> ProgressView {
    
    override fun invoke(): ProgressView = ProgressView(context)
}
