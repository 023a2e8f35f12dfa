/*
 * Callbacks OtpFragment uses to update the screen: phone number, error code, login result, seconds
 * left, resend enabling and loading state.
 */
package app.otp

import mvp.BaseView
import one.adastra.sodexo.login.model.LoginResponse
import one.adastra.sodexo.api.retrofit.ErrorCode

interface OtpView : BaseView {
    fun showPhoneNumber(phone: String?)
    fun showErrorStatus(status: ErrorCode)
    fun showLoginResponse(response: LoginResponse)
    fun showSecondsLeft(secondsLeft: Int)
    fun onResendEnabled()
    fun setLoading(loading: Boolean)
}
