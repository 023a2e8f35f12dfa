package app.ui

import ke.c_2

/**
 * Collects the subscriptions started through [subscribe] so they can be released together
 * with [dispose].
 */
class CompositeDisposable {
    private val disposables: ke.b_2 by lazy { ke.b_2() }

    fun subscribe(
        completable: he.b_2,
        onComplete: () -> Unit = { logEvent("OnComplete in $completable") },
        onError: (Throwable) -> Unit = { error ->
            logEvent("Error in $completable: ${error.message}")
        }
    ): c_2 {
        val disposable = completable.applyIoSchedulers()
            .q(
                { onComplete() },
                { error -> onError(error) }
        )
        disposables.a(disposable)
        return disposable
    }

    fun dispose() {
        disposables.e()
    }

    private fun logEvent(message: String) {
        vq.a_2.a.a("RxEvent $message")
    }
}
