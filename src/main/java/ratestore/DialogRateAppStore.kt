/*
 * Implements RateAppStore with a Material dialog. requestReview returns at once unless the
 * preferences allow a rating; otherwise it shows a title, a message and two buttons. Only the
 * positive button leads on, to openStore, and the negative button has no listener, so it only
 * closes the dialog.
 */
package ratestore

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.rating2.RateAppSharedPreferences
import app.util.openUrl
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import rateapp.RateAppStore
import sodexo.mobile.R

/**
 * Asks for a rating in a dialog once the preferences allow it, and opens the app's store page on consent.
 */
class DialogRateAppStore(
    private val context: Context,
    private val rateAppSharedPreferences: RateAppSharedPreferences
) : RateAppStore {

    override fun requestReview(activity: Activity) {
        if (!rateAppSharedPreferences.canShowRating()) return
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.rate_app_title)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(R.string.rate_app_positive) { _, _ -> openStore(activity) }
            .setNegativeButton(R.string.rate_app_negative, null)
            .show()
    }

    private fun openStore(activity: Activity) {
        val packageName = context.packageName
        // Tries the store app's market: link first. If no activity can handle that intent, the
        // ActivityNotFoundException sends the same package id to the web store page through
        // openUrl. The package name comes from the injected context, not from the activity.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.openUrl("https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}
