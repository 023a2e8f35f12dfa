package peltedor.player

import android.os.Handler
import android.os.Looper

/**
 * Creates a handler bound to the main thread.
 */
internal object MainHandlerFactory : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
