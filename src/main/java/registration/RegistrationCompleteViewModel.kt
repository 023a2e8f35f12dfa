/*
 * Turns a navigation Bundle into a NavArgs holder for the LoginResponse stored under
 * "loginResponse". fromBundle first points the bundle at this class's class loader so that the
 * Parcelable can be rebuilt. It throws IllegalArgumentException when the value is absent or null.
 */
package registration

import android.os.Bundle
import androidx.navigation.NavArgs
import one.adastra.sodexo.login.model.LoginResponse

/** Arguments of RegistrationCompleteFragment (nav_graph_login, argument "loginResponse"). */
data class RegistrationCompleteViewModel(val state: LoginResponse) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationCompleteViewModel {
            bundle.classLoader = RegistrationCompleteViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val state = bundle.getParcelable<LoginResponse>("loginResponse")
                ?: throw IllegalArgumentException("Required argument \"loginResponse\" is missing and does not have an android:defaultValue")
            return RegistrationCompleteViewModel(state)
        }
    }
}
