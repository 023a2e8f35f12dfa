/*
 * Navigation arguments for the phone-change verification screen, carrying one required
 * PhoneChangeParams value. fromBundle rebuilds them from a Bundle, checking that the key is
 * present, that the type can be stored in a bundle and that the value is non-null, and throws
 * otherwise.
 */
package phonechange2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import one.adastra.sodexo.utils.PhoneChangeParams

data class PhoneChangeVerificationFragmentArgs(
        val phoneChageParams: PhoneChangeParams
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneChangeVerificationFragmentArgs {
            // Points the bundle at this class's loader so the stored value can be rebuilt with the
            // app's classes.
            bundle.classLoader = PhoneChangeVerificationFragmentArgs::class.java.classLoader
            val __phoneChageParams : PhoneChangeParams?
            if (bundle.containsKey("phoneChageParams")) {
                if (Parcelable::class.java.isAssignableFrom(PhoneChangeParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(PhoneChangeParams::class.java)) {
                    __phoneChageParams = bundle.get("phoneChageParams") as PhoneChangeParams?
                } else {
                    throw UnsupportedOperationException(PhoneChangeParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, because the
                // argument is non-null.
                if (__phoneChageParams == null) {
                    throw IllegalArgumentException("Argument \"phoneChageParams\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneChageParams\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return PhoneChangeVerificationFragmentArgs(__phoneChageParams)
        }
    }
}
