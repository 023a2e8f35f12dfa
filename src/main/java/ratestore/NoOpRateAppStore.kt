package ratestore

import android.app.Activity
import rateapp.RateAppStore

/**
 * Used where the rating dialog is turned off (R.bool.show_app_rating_dialog): never asks.
 */
class NoOpRateAppStore : RateAppStore {
    override fun requestReview(activity: Activity) {
    }
}
