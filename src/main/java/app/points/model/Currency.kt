/*
 * Gson maps these currencies by serialized name; POINT uses "bod".
 */
package app.points.model

import com.google.gson.annotations.SerializedName

enum class Currency {
    @SerializedName("CZK")
    CZK,
    @SerializedName("bod")
    POINT,
}
