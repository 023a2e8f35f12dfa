/*
 * Returns a new phone confirmation presenter on each create call.
 */
package app.login2

import mvp.PresenterFactory

class PhoneConfirmFragmentFactory : PresenterFactory<PhoneConfirmFragment> {
    override fun create(): PhoneConfirmFragment = PhoneConfirmFragment()
}
