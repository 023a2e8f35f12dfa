package phoneform

import android.os.Bundle
import androidx.navigation.NavArgs
import one.adastra.sodexo.utils.PhoneChangeParams

/**
 * Arguments of the phone change screen: the flow's state so far, none when it starts there.
 */
data class PhoneChangeViewModel(val params: PhoneChangeParams? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneChangeViewModel {
            bundle.classLoader = PhoneChangeViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            return PhoneChangeViewModel(bundle.getParcelable("phoneChageParams"))
        }
    }
}
