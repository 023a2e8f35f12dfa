/*
 * Gson reads the reply's "id" field into deviceUuid.
 */
package app.devices.model

import com.google.gson.annotations.SerializedName

data class PushResponse(
    @SerializedName("id")
    val deviceUuid: String,
)
