/*
 * Keeps two onboarding flags as booleans in a shared-preferences file of its own: each getter
 * reads the stored value, false when nothing was written, and each setter writes through the
 * editor with apply(), so the change is visible at once and saved to disk in the background.
 */
package onboarding

import app.ui.PreferencesStore

/**
 * Whether the onboarding pages were opened and gone through.
 */
class OnboardingPreferences : PreferencesStore() {

    override fun getPreferencesName(): String = "ONBOARDING_SHARED_PREFS"

    var isStarted: Boolean
        get() = preferences.getBoolean(KEY_STARTED, false)
        set(value) = editor.putBoolean(KEY_STARTED, value).apply()

    var isCompleted: Boolean
        get() = preferences.getBoolean(KEY_COMPLETED, false)
        set(value) = editor.putBoolean(KEY_COMPLETED, value).apply()

    companion object {
        private const val KEY_STARTED = "ONBOARDING_STARTED"
        private const val KEY_COMPLETED = "ONBOARDING_COMPLETED"
    }
}
