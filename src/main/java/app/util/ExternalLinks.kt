/*
 * Opens web addresses in whatever app handles ACTION_VIEW. Resource URLs are filled with format
 * arguments first, and the profile address is filled with the token, app language and employee
 * code. A null context does nothing, and a missing handler is only logged.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import sodexo.mobile.R
import timber.log.Timber

fun Context?.openProfileWebAdministration(token: String, employeeCode: String) {
    startUrlFromResource(R.string.profile_web_administration_url, token, appLanguage, employeeCode)
}

fun Context?.startUrlFromResource(@StringRes url: Int, vararg params: Any?) {
    if (this != null) {
        openUrl(getString(url, *params))
    }
}

fun Context.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}
