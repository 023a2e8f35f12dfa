/*
 * Holds the two optional navigation arguments of the pairing-required screen and can rebuild them
 * from a Bundle.
 */
package app.binding

import android.os.Bundle
import androidx.navigation.NavArgs

data class PairingRequiredFragmentArgs(
    val ciamId: String? = null,
    val errorMessage: String? = null
) : NavArgs {

    override fun toString(): String =
        "PairingRequiredSodexoConnectFragmentArgs(ciamId=$ciamId, errorMessage=$errorMessage)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingRequiredFragmentArgs {
            // The bundle gets this class's class loader before any value is read from it.
            bundle.setClassLoader(PairingRequiredFragmentArgs::class.java.classLoader)
            // A missing key gives null, the same as the constructor default. A key stored with a
            // null value also gives null.
            val ciamId = if (bundle.containsKey("ciamId")) {
                bundle.getString("ciamId")
            } else {
                null
            }
            val errorMessage = if (bundle.containsKey("errorMessage")) {
                bundle.getString("errorMessage")
            } else {
                null
            }
            return PairingRequiredFragmentArgs(ciamId, errorMessage)
        }
    }
}
