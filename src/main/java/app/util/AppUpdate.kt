/*
 * Builds the forced-update dialog, which the user cannot cancel and whose OK button opens the
 * given url or, when that is null or empty, this app's store listing. Also reads the installed
 * version name.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import sodexo.mobile.R

fun createForceUpdateDialog(context: Context, url: String?, message: String): AlertDialog {
    return MaterialAlertDialogBuilder(context)
        .setTitle(R.string.login_force_update_title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            openUpdateStore(url, context, dialog)
        }
        .create()
}

private fun openUpdateStore(url: String?, context: Context, dialog: DialogInterface?) {
    if (url.isNullOrEmpty()) {
        val packageName = context.packageName
        // The market scheme throws ActivityNotFoundException when no store app handles it; the
        // Play web page is then opened, and openUrl only logs if that fails too.
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (anfe: ActivityNotFoundException) {
            context.openUrl("https://play.google.com/store/apps/details?id=$packageName")
        }
    } else {
        context.openUrl(url)
    }
}

fun getVersionName(packageManager: PackageManager, packageName: String): String {
    // Flags 0 request no extra package data; an unknown packageName makes getPackageInfo throw
    // NameNotFoundException.
    return packageManager.getPackageInfo(packageName, 0).versionName
}
