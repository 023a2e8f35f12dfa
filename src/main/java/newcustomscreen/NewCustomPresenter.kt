package newcustomscreen

import mvp.BasePresenter
import onboarding.OnboardingPreferences

class NewCustomPresenter : BasePresenter<NewCustomView>() {

    lateinit var preferences: OnboardingPreferences

    override fun inject() {
        component().injectSessionCacheFragment(this)
    }

    /** Closes the screen; the login screen shows again instead of this one. */
    fun onDismiss() {
        preferences.isStarted = false
        preferences.isCompleted = false
        view?.dismiss()
    }
}
