/*
 * Abstract Gson model base that gives subclasses an id defaulting to 0 and a nullable name.
 */
package workshop

import com.google.gson.annotations.SerializedName

abstract class WorkshopBase {
    @SerializedName("id")
    val id: Int = 0

    @SerializedName("name")
    val name: String? = null

    companion object
}
