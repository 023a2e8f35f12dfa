/*
 * Lists the callbacks the registration presenter drives: progress, error messages, the method
 * list, the register button state and the card after a successful registration.
 */
package app.payment.methods

import mvp.BaseView
import one.adastra.sodexo.payment.registration.RegisteredPaymentCard

interface RegistrationView : BaseView {
    fun showProgress()
    fun hideProgress()

    fun showError(message: String?)

    fun showMethods(it: List<PaymentMethodItem>)
    fun setButtonEnabled(enabled: Boolean)

    fun showRegisteredCard(it: RegisteredPaymentCard)
}
