/*
 * Creates a Handler on the context's main looper, so posted work runs on the main thread.
 */
package app.quiz.view

import android.content.Context
import android.os.Handler

class MainHandlerFactory(private val context: Context) : () -> Handler {
    
    override fun invoke(): Handler = Handler(context.mainLooper)
}
