package errorhandling

import errors.ErrorView
import one.adastra.sodexo.api.retrofit.ApiException
import timber.log.Timber

/**
 * Shows a failed call on an [ErrorView]: the backend's error message when it sent one,
 * otherwise the generic error.
 */
class ErrorHandler<T : ErrorView> {
    fun handle(error: Throwable, view: T?) {
        Timber.e(error)
        val message = (error as? ApiException)?.error?.message
        if (message != null) view?.showMessage(message) else view?.showError()
    }
}
