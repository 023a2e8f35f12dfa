package newcustomscreen

import mvp.BasePresenter
import onboarding.OnboardingPreferences

class NewCustomPresenter : BasePresenter<NewCustomView>() {

    private val preferences = OnboardingPreferences()

    /** Closes the screen; the login screen shows again instead of this one. */
    fun onDismiss() {
        preferences.isStarted = false
        preferences.isCompleted = false
        view?.dismiss()
    }
}
