package app.devices.model

import com.google.gson.annotations.SerializedName

/** Registers a device's push token with the push service. */
data class PushRequest(
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("identifier")
    val token: String,
)
