/*
 * Screen callbacks for card registration OTP entry; showPinError takes null, as its OtpPinError
 * parameter is nullable.
 */
package registrationotp

import mvp.BaseView

interface CardRegistrationOtpView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun updateResendTimer(seconds: Int)
    fun showError(throwable: Throwable)
    fun onNavigationRequested()
    fun clearPin()
    fun showPinError(error: OtpPinError?)
}
