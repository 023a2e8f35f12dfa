/*
 * The one call OnboardingPresenter makes: true while the last page shows.
 */
package onboardingscreen

import mvp.BaseView

interface OnboardingView : BaseView {
    fun setNextButtonLabel(isComplete: Boolean)
}
