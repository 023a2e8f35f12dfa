/*
 * Sets the started flag in onAttach, relabels the next button by whether the shown page is the
 * last one, and sets the completed flag when told the flow finished; with three pages lastIndex is
 * 2, so only position 2 passes true.
 */
package onboardingscreen

import mvp.BasePresenter
import onboarding.OnboardingPreferences

class OnboardingPresenter : BasePresenter<OnboardingView>() {

    lateinit var preferences: OnboardingPreferences

    override fun inject() {
        component().injectSessionCacheScreen(this)
    }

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
