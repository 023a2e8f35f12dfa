/*
 * Creates a new OtpFragment presenter on each create call.
 */
package app.otp

import mvp.PresenterFactory

class OtpFragmentFactory : PresenterFactory<OtpFragment> {
    override fun create(): OtpFragment {
        return OtpFragment()
    }
}
