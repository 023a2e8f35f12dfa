package app.notification

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A push message as its extras arrive in the launching intent.
 */
@Parcelize
data class NotificationMessage(
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null
) : Parcelable
