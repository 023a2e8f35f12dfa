/*
 * Callbacks a phone change presenter makes on its screen: OTP navigation with a nullable old
 * number, field errors, current number and loading state.
 */
package phoneform

import mvp.BaseView
import one.adastra.sodexo.phonenumber.change.PhoneChangeItem
import one.adastra.sodexo.views.LoadingView

interface PhoneChangeView : BaseView {
    fun navigateToOtp(oldNumber: String?, newNumber: String)
    fun showErrors(errors: List<PhoneChangeItem>)
    fun setCurrentPhone(currentNumber: String)
    fun showLoading(state: LoadingView.State)
}
