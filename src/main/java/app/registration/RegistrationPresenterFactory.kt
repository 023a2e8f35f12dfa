/*
 * Factory that returns a new RegistrationPresenter on every create call.
 */
package app.registration

import mvp.PresenterFactory

class RegistrationPresenterFactory : PresenterFactory<RegistrationPresenter> {

    override fun create() = RegistrationPresenter()
}
