/*
 * Navigation arguments for the notification history screen, holding an optional NotificationParams
 * read from a Bundle under the key "params".
 */
package notifications.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import one.adastra.sodexo.utils.NotificationParams

data class PushNotificationsHistoryFragmentArgs(val params: NotificationParams? = null) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PushNotificationsHistoryFragmentArgs {
            // This class loader lets the bundle rebuild a Parcelable or Serializable value using
            // the app's classes.
            bundle.classLoader = PushNotificationsHistoryFragmentArgs::class.java.classLoader
            val __params : NotificationParams?
            if (bundle.containsKey("params")) {
                // The check is on the declared type, not the stored value: if NotificationParams
                // implements neither interface, a present key throws.
                if (Parcelable::class.java.isAssignableFrom(NotificationParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(NotificationParams::class.java)) {
                    __params = bundle.get("params") as NotificationParams?
                } else {
                    throw UnsupportedOperationException(NotificationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null params, the same as the default.
                __params = null
            }
            return PushNotificationsHistoryFragmentArgs(__params)
        }
    }
}
