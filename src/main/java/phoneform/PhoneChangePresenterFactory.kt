/*
 * Makes a new PhoneChangePresenter with no arguments on every create() call.
 */
package phoneform

import mvp.PresenterFactory
import one.adastra.sodexo.phonenumber.change.PhoneChangePresenter

class PhoneChangePresenterFactory : PresenterFactory<PhoneChangePresenter> {
    override fun create() = PhoneChangePresenter()
}
