package onboardingscreen

import mvp.BasePresenter
import onboarding.OnboardingPreferences

class OnboardingPresenter : BasePresenter<OnboardingView>() {

    private val preferences = OnboardingPreferences()

    override fun onAttach() {
        preferences.isStarted = true
    }

    fun onPageChanged(position: Int) {
        view?.setNextButtonLabel(position == OnboardingPage.values().lastIndex)
    }

    fun onFinished() {
        preferences.isCompleted = true
    }
}
