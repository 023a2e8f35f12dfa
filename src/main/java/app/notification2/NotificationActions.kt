/*
 * Builds navigation directions that open the push notification history destination, carrying
 * optional NotificationParams in the argument bundle under the key "params". Callers get a
 * NavDirections from the companion factory. The private implementation chooses how to write the
 * bundle by checking at runtime whether NotificationParams is Parcelable or Serializable, and it
 * compares instances by params alone.
 */
package app.notification2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import one.adastra.sodexo.utils.NotificationParams
import sodexo.mobile.R
import java.io.Serializable

class NotificationActions {

    companion object {
        @Suppress("FunctionNaming")
        fun `OpenPushNotificationHistory`(params: NotificationParams? = null): NavDirections =
            OpenPushNotificationHistoryAction(params)
    }

    private class OpenPushNotificationHistoryAction(
        private val params: NotificationParams? = null
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type that implements both is stored as
                // Parcelable; if it implements neither, the bundle is returned empty.
                if (Parcelable::class.java.isAssignableFrom(NotificationParams::class.java)) {
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NotificationParams::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                }
                return result
            }

        override val actionId: Int = R.id.open_push_notification_history

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other::class.java) return false

            other as OpenPushNotificationHistoryAction

            if (params != other.params) return false

            return true
        }

        override fun hashCode(): Int {
            // A null params hashes to 0, which agrees with equals treating two actions with null
            // params as equal.
            return params?.hashCode() ?: 0
        }

        override fun toString(): String = "OpenPushNotificationHistory(params=$params)"
    }
}
