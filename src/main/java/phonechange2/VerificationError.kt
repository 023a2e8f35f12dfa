/*
 * Verification errors the presenter reports, each holding the string resource for its message.
 */
package phonechange2

import sodexo.mobile.R

sealed class VerificationError(val resId: Int) {
    object InvalidCodeError : VerificationError(R.string.text_profile_phone_verification_invalid_error)
}
