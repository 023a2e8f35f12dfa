/*
 * Screen operations the phone confirmation presenter drives: loading state, default phones, the
 * sent-number notice and confirmation.
 */
package app.login2

import mvp.BaseView
import one.adastra.sodexo.login.model.LoginResponse
import one.adastra.sodexo.views.LoadingView.LoadingState

interface PhoneConfirmView : BaseView {
    fun setLoadingState(state: LoadingState)

    fun showDefaultPhones(firstHK: String, sc: String?)

    fun showPhoneSent(firstHK: String)

    fun showConfirmed(loginResponse: LoginResponse)
}
