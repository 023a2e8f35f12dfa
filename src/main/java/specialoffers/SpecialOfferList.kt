/*
 * One API page of special offers filled by Gson. specialOffers stays null when the "speciallOffer"
 * key is absent.
 */
package specialoffers

import com.google.gson.annotations.SerializedName

data class SpecialOfferList(
    @SerializedName("recordsCount")
    private var recordsCount: Int = 0,
    @SerializedName("page")
    private var page: Int = 0,
    @SerializedName("recordsPerPage")
    private var recordsPerPage: Long = 0,
    @SerializedName("speciallOffer")
    var specialOffers: List<SpecialOffer>? = null
)
