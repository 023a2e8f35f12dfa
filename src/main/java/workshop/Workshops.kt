package workshop

import com.google.gson.annotations.SerializedName

data class Workshops(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("business")
    var list: List<Workshop>? = null
)
