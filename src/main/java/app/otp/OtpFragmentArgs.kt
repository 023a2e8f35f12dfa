/*
 * Builds the navigation arguments for the code screen from a Bundle, where "number" is required
 * and must not be null.
 */
package app.otp

import android.os.Bundle
import androidx.navigation.NavArgs

data class OtpFragmentArgs(val number: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs {
            bundle.classLoader = OtpFragmentArgs::class.java.classLoader
            val number: String?
            if (bundle.containsKey("number")) {
                number = bundle.getString("number")
                if (number == null) {
                    throw IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue")
            }

            return OtpFragmentArgs(number)
        }
    }

}
