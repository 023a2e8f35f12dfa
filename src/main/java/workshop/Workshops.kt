/*
 * Gson response model pairing a count with an optional list of Workshop entries read from
 * business.
 */
package workshop

import com.google.gson.annotations.SerializedName

data class WorkshopsResponse(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("business")
    var business: List<Workshop>? = null
)
