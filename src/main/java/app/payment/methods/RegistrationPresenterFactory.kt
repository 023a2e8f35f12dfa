/*
 * Creates a new RegistrationPresenter with no arguments on each create call.
 */
package app.payment.methods

import mvp.PresenterFactory

class RegistrationPresenterFactory : PresenterFactory<RegistrationPresenter> {
    override fun create() = RegistrationPresenter()
}
