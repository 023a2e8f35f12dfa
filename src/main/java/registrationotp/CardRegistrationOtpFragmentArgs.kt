/*
 * Moves the OTP screen's CardRegistrationOtpParams into and out of a Bundle under the key "data":
 * toBundle writes the params, and fromBundle reads them back into a new holder.
 */
package registrationotp

import android.os.Bundle
import androidx.navigation.NavArgs
import one.adastra.sodexo.payment.registration.otp.CardRegistrationOtpParams

/**
 * The argument of the OTP screen, under the key "data" that RegistrationMethodFragmentDirections
 * writes.
 */
data class CardRegistrationOtpFragmentArgs(val params: CardRegistrationOtpParams) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("data", params) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardRegistrationOtpFragmentArgs {
            bundle.classLoader = CardRegistrationOtpFragmentArgs::class.java.classLoader
            // A missing key and a null value fail at different checks. With no "data" key, this
            // require fails; a key mapped to null passes it and then fails requireNotNull. Both
            // throw IllegalArgumentException, with different messages.
            require(bundle.containsKey("data")) { "Required argument \"data\" is missing" }
            @Suppress("DEPRECATION")
            val params = requireNotNull(bundle.getParcelable<CardRegistrationOtpParams>("data")) {
                "Argument \"data\" is marked as non-null but was passed a null value."
            }
            return CardRegistrationOtpFragmentArgs(params)
        }
    }
}
