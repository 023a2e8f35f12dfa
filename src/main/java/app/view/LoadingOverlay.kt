/*
 * Shows a loading view only after a 500 ms delay on the main thread, so short loads never show it.
 */
package app.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.View
import loading.LoadingView

@SuppressLint("ViewConstructor")
class LoadingOverlay(private val loadingView: View, context: Context) : LoadingView(context) {
    private val mainHandler: Handler = Handler(context.mainLooper)

    override fun show() {
        mainHandler.postDelayed({ loadingView.makeVisible() }, 500)
    }

    override fun hide() {
        // Also drops a pending show that has not fired yet.
        mainHandler.removeCallbacksAndMessages(null)
        loadingView.setVisibility(View.INVISIBLE)
    }

    companion object {
        private fun View.makeVisible() {
            setVisibility(View.VISIBLE)
        }
    }
}
