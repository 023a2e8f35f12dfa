/*
 * Creates a new verification presenter each time the MVP base requests one.
 */
package phonechange2

import mvp.PresenterFactory

class PhoneChangeVerificationPresenterFactory : PresenterFactory<PhoneChangeVerificationPresenter> {
    override fun create(): PhoneChangeVerificationPresenter {
        return PhoneChangeVerificationPresenter()
    }
}
