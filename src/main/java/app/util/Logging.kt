package app.util

import com.google.firebase.analytics.FirebaseAnalytics
import io.sentry.Sentry
import one.adastra.sodexo.application.Application

val firebaseAnalytics: FirebaseAnalytics
    get() {
        return FirebaseAnalytics.getInstance(Application.getInstance())
    }

/**
 * Logs [breadcrumbs] to Crashlytics and Sentry.
 * Use this to supply reports with more information about the current state of the app.
 */
fun logBreadcrumb(breadcrumbs: String) {
    qb.a_2.a(hc.a_2.a).c(breadcrumbs)
    Sentry.e(breadcrumbs)
}

fun logFirebaseEvent(code: Int) {
    string(code).also {
        vq.a_2.a.e("Firebase log").a(it)
        firebaseAnalytics.a(it, null)
    }
}

/**
 * Reports a handled exception to Sentry and Crashlytics.
 */
fun recordException(event: Throwable) {
    Sentry.captureException(event)
    qb.a_2.a(hc.a_2.a).d(event)
}
