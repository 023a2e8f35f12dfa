/*
 * Shows the update dialog when the installed version name is below the minimum that the login
 * manager's update stream reports. A failed check is only logged.
 */
package app.update

import mvp.BasePresenter
import timber.log.Timber

/**
 * Asks the backend for the oldest version it serves and shows the update dialog when the
 * installed version is older.
 */
class ForceUpdatePresenter : BasePresenter<ForceUpdateView>() {

    override fun inject() {
        component().injectForceUpdatePresenter(this)
    }

    fun checkForceUpdate(versionName: String) {
        subscribe(baseLoginManager.observeUpdates(), { info ->
            if (isOlder(versionName, info.minVersion)) {
                view?.showUpdateDialog(info.url, info.message.orEmpty())
            }
        }, { Timber.w(it, "Force update check failed") })
    }

    /**
     * Compares the dot-separated parts as numbers, padding the shorter list with zeros and reading
     * non-numeric parts as 0. For example, 2.3 against 2.10 compares 3 with 10, so it is older.
     * 1.0 against 1 ties, so it is not older. A blank minimum never forces an update.
     */
    private fun isOlder(version: String, minVersion: String?): Boolean {
        if (minVersion.isNullOrBlank()) return false
        val current = version.split('.').map { it.toIntOrNull() ?: 0 }
        val minimum = minVersion.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(current.size, minimum.size)) {
            val c = current.getOrElse(i) { 0 }
            val m = minimum.getOrElse(i) { 0 }
            if (c != m) return c < m
        }
        return false
    }
}
