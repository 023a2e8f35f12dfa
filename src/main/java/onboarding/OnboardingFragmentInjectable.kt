/*
 * Presenter for the onboarding page that only asks the component to inject it.
 */
package onboarding

import mvp.BasePresenter

class OnboardingFragmentInjectable : BasePresenter<Any>() {
    override fun inject() {
        component().injectOnboardingFragmentInjectable(this)
    }
}
