package app.login.request

import com.google.gson.annotations.SerializedName

/**
 * The oldest app version the backend still serves, and where to get a newer one.
 */
data class ForceUpdateInfo(
    @SerializedName("minVersion")
    val minVersion: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("url")
    val url: String? = null,
)
