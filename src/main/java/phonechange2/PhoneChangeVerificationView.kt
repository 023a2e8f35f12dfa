/*
 * Callbacks the verification presenter makes on its screen; the presenter passes null to showError
 * when it clears its stored error.
 */
package phonechange2

import mvp.BaseView
import one.adastra.sodexo.views.LoadingView

interface PhoneChangeVerificationView : BaseView {
    fun updateCountdown(secondsLeft: Int)
    fun setLoadingState(state: LoadingView.State)
    fun showError(error: VerificationError?)
    fun showOldPhoneVerified()
    fun showGenericError()
}
