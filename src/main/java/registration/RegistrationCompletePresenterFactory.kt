/*
 * Returns a new RegistrationCompletePresenter, built without arguments, on every create() call.
 */
package registration

import mvp.PresenterFactory

class RegistrationCompletePresenterFactory : PresenterFactory<RegistrationCompletePresenter> {
    override fun create(): RegistrationCompletePresenter = RegistrationCompletePresenter()
}
