/*
 * Rebuilds the special offer details dialog's navigation arguments from a Bundle. A non-null
 * "params" entry is required.
 */
package specialoffers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import one.adastra.sodexo.utils.SpecialOfferDetailParams

data class SpecialOfferDetailsDialogFragmentArgs(val params: SpecialOfferDetailParams) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialOfferDetailsDialogFragmentArgs {
            // Setting the bundle's class loader lets a custom parcelable value be unparcelled when
            // it is read.
            bundle.classLoader = SpecialOfferDetailsDialogFragmentArgs::class.java.classLoader

            val __params: SpecialOfferDetailParams?
            if (bundle.containsKey("params")) {
                // This tests the declared class, not the stored value. A type that is neither
                // Parcelable nor Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SpecialOfferDetailParams::class.java) || Serializable::class.java.isAssignableFrom(SpecialOfferDetailParams::class.java)) {
                    __params = bundle.get("params") as SpecialOfferDetailParams?
                } else throw UnsupportedOperationException(SpecialOfferDetailParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                // A key that is present but holds null throws IllegalArgumentException. A missing
                // key throws a different IllegalArgumentException.
                if (__params == null) throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            return SpecialOfferDetailsDialogFragmentArgs(__params)
        }
    }
}
