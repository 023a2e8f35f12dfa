/*
 * Wraps the RxJava CompositeDisposable. subscribe runs a Completable on the io scheduler with its
 * results delivered on the main thread, adds the subscription to the shared container and returns
 * it. dispose releases every tracked subscription.
 */
package app.ui

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Collects the subscriptions started through [subscribe] so they can be released together
 * with [dispose].
 */
class CompositeDisposable {
    private val disposables: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    fun subscribe(
        completable: Completable,
        onComplete: () -> Unit = { logEvent("OnComplete in $completable") },
        onError: (Throwable) -> Unit = { error ->
            logEvent("Error in $completable: ${error.message}")
        }
    ): Disposable {
        val disposable = completable.applyIoSchedulers()
            .subscribe(
                { onComplete() },
                { error -> onError(error) }
        )
        disposables.add(disposable)
        return disposable
    }

    fun dispose() {
        // After this the container stays disposed, so any subscription added later is disposed at
        // once.
        disposables.dispose()
    }

    private fun logEvent(message: String) {
        Timber.d("RxEvent $message")
    }
}
