/*
 * Gson body carrying an app id and its tag list.
 */
package app.devices.model

import com.google.gson.annotations.SerializedName

data class TagRequest(
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("tags")
    val tags: List<String>,
)
