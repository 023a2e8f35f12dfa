/*
 * Gson model of an API error body, with its code and message fields.
 */
package app.binding

import com.google.gson.annotations.SerializedName

class ErrorResponse(
    @SerializedName("code") private val code: String? = null,
    @SerializedName("message") val message: String? = null
)
