/*
 * Reads the add-payment-card screen's navigation arguments out of a Bundle. A missing or null
 * title throws IllegalArgumentException. The params value is optional and becomes null when its
 * key is absent.
 */
package app.card.addcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import one.adastra.sodexo.utils.AddCardParams

data class AddPaymentCardFragmentArgs(val title: String, val params: AddCardParams?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddPaymentCardFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel AddCardParams, an
            // app class, when params is fetched.
            bundle.classLoader = AddPaymentCardFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // A title key that is present but holds null fails here, with a different message from
            // the missing-key case.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            val params = when {
                bundle.containsKey("params") -> {
                    when {
                        // This checks the class, not the value, so the outcome is the same for
                        // every bundle that contains params.
                        Parcelable::class.java.isAssignableFrom(AddCardParams::class.java) ||
                                Serializable::class.java.isAssignableFrom(AddCardParams::class.java) -> {
                            // If the key holds null, the nullable cast succeeds and params is
                            // null.
                            bundle["params"] as AddCardParams?
                        }
                        else -> throw UnsupportedOperationException(AddCardParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> null
            }
            return AddPaymentCardFragmentArgs(title, params)
        }
    }
}
