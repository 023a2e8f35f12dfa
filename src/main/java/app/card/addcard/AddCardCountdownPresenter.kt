package app.card.addcard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvp.BasePresenter
import app.util.secondsTickerFlow

class AddCardCountdownPresenter : BasePresenter<AddCardCountdownView>() {
    private lateinit var scope: CoroutineScope
    private var countdownJob: Job? = null

    fun startCountdown(
        seconds: Int,
    ) {
        countdownJob?.cancel()
        countdownJob = scope.launch(Dispatchers.IO) {
            secondsTickerFlow(seconds)
                .collect { value ->
                    withContext(Dispatchers.Main) {
                        view?.showRemainingSeconds(value)
                        // -1 marks the end of the countdown
                        if (value == -1) {
                            view?.onCountdownFinished()
                        }
                    }
                }
        }
    }

    override fun attachView(view: AddCardCountdownView?) {
            super.attachView(view)
            scope = CoroutineScope(Dispatchers.Default + Job())
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.coroutineContext.cancel()
    }

    override fun onDetach() {
        give().untie(this)
    }
}
