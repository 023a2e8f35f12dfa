/*
 * Turns a navigation Bundle into a NavArgs holder for the login parameters stored under "data".
 * fromBundle sets the bundle's class loader before reading so that the Parcelable class can be
 * found. It throws IllegalArgumentException when the key is absent or holds null. params() returns
 * the same object as data.
 */
package pj

import android.os.Bundle
import androidx.navigation.NavArgs
import one.adastra.sodexo.login.fragment.sodexoone.SodexoOneLoginParams

/** Arguments of SodexoOneLoginFragment (nav_graph_login, argument "data"). */
data class SodexoOneViewModel(val data: SodexoOneLoginParams) : NavArgs {

    fun params(): SodexoOneLoginParams = data

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SodexoOneViewModel {
            bundle.classLoader = SodexoOneViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<SodexoOneLoginParams>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            return SodexoOneViewModel(data)
        }
    }
}
