package app.util

import io.sentry.Sentry
import one.adastra.sodexo.application.Application
import timber.log.Timber

/**
 * Logs [breadcrumbs] to the log and Sentry.
 * Use this to supply reports with more information about the current state of the app.
 */
fun logBreadcrumb(breadcrumbs: String) {
    Timber.i(breadcrumbs)
    Sentry.addBreadcrumb(breadcrumbs)
}

fun logFirebaseEvent(code: Int) {
    Application.getInstance().getString(code).also {
        Timber.tag("Firebase log").i(it)
    }
}

/**
 * Reports a handled exception to Sentry and the log.
 */
fun recordException(event: Throwable) {
    Sentry.captureException(event)
    Timber.e(event)
}
