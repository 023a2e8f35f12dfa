/*
 * Returns a new OnboardingPresenter on every create() call, keeping no instance.
 */
package onboardingscreen

import mvp.PresenterFactory

class OnboardingPresenterImpl : PresenterFactory<OnboardingPresenter> {
    override fun create(): OnboardingPresenter = OnboardingPresenter()
}
