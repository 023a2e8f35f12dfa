package rateapp

import android.app.Activity

/**
 * Asks the user to rate the app, when the store decides it is time.
 */
interface RateAppStore {
    fun requestReview(activity: Activity)
}
