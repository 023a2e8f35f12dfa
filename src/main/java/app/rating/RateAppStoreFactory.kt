/*
 * Picks the rating store from a boolean resource: true yields a DialogRateAppStore built from the
 * context and preferences, false a NoOpRateAppStore built from neither.
 */
package app.rating

import android.content.Context
import app.rating2.RateAppSharedPreferences
import rateapp.RateAppStore
import ratestore.DialogRateAppStore
import ratestore.NoOpRateAppStore
import sodexo.mobile.R

class RateAppStoreFactory {
    fun createRateAppStore(context: Context, rateAppSharedPreferences: RateAppSharedPreferences): RateAppStore {
        val shouldShow = context.resources.getBoolean(R.bool.show_app_rating_dialog)

        return when {
            shouldShow -> DialogRateAppStore(context, rateAppSharedPreferences)
            else -> NoOpRateAppStore()
        }
    }
}
