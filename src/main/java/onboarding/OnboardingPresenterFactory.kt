/*
 * Supplies a fresh onboarding presenter each time the MVP base asks for one.
 */
package onboarding

import mvp.PresenterFactory

class OnboardingPresenterFactory : PresenterFactory<OnboardingFragmentInjectable> {
    override fun create(): OnboardingFragmentInjectable {
        return OnboardingFragmentInjectable()
    }
}
