/*
 * Keeps rating-prompt state in preferences: a last-interaction timestamp and a flag set after
 * login. canShowRating is true only when the flag is set and at least 90 whole days have passed,
 * and a true result moves the timestamp to now.
 */
package app.rating2

import androidx.core.content.edit
import app.ui.PreferencesStore
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RateAppSharedPreferences : PreferencesStore() {
    /**
     * The first construction finds the timestamp at 0 and sets it to now, so the 90-day count
     * starts there.
     */
    init {
        if (lastInteractionTime == 0L)
            saveLastInteraction(System.currentTimeMillis())
    }

    private val lastInteractionTime: Long
        get() = preferences.getLong(LAST_INTERACTION, 0L)

    private fun saveLastInteraction(value: Long) = preferences.edit {
        putLong(LAST_INTERACTION, value)
    }

    val isLoginScRefreshCalled: Boolean
        get() = preferences.getBoolean(LOGIN_SC_REFRESH_CALLED, false)

    fun markLoginScRefreshCalled() {
        setLoginScRefreshCalled(true)
    }

    fun setLoginScRefreshCalled(value: Boolean) = preferences.edit {
        putBoolean(LOGIN_SC_REFRESH_CALLED, value)
    }

    private fun isRatingDueInternal(): Boolean {
        val now = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
        val days = (now - lastInteractionTime.toDuration(DurationUnit.MILLISECONDS)).inWholeDays

        // A timestamp 100 days old gives 100 days, so the method resets it and returns true. The
        // next call then gives 0 days and returns false.
        if (days >= 90) {
            saveLastInteraction(now.inWholeMilliseconds)
        }

        return days >= 90
    }

    /**
     * Because of the short-circuit, the timestamp is not reset while the login flag is unset.
     */
    fun canShowRating() = isLoginScRefreshCalled && isRatingDueInternal()

    override fun getPreferencesName() = "RATE_APP_SHARED_PREF"

    companion object {
        private const val LAST_INTERACTION = "LAST_INTERACTION"
        private const val LOGIN_SC_REFRESH_CALLED = "LOGIN_SC_REFRESH_CALLED"
    }
}
