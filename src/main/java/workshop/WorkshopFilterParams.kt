/*
 * Room row holding the saved workshop filter. The defaults give primary key 1, so instances built
 * with defaults share one row.
 */
package workshop

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.location.LatLng2
import workshop2.CardType
import workshop2.FilterLocation

@Entity(tableName = "filters")
data class WorkshopFilterParams(
    @PrimaryKey val id: Int = 1,
    val productId: String? = CardType.GASTRO_CARD.code,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val subCategoryId: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val locationName: String? = null
) {
    /**
     * Room does not store this value. It counts the non-null values among categoryId, latitude and
     * subCategoryId and adds one: only categoryId set gives 2, and none set gives 1.
     */
    @Ignore
    val attributeCount = listOfNotNull(
        categoryId,
        latitude,
        subCategoryId
    ).size + 1

    fun toSearchLocation(): FilterLocation? {
        val latitude = this.latitude ?: return null
        val longitude = this.longitude ?: return null
        val locationName = this.locationName ?: return null
        return FilterLocation(LatLng2(latitude.toDouble(), longitude.toDouble()), locationName)
    }

    companion object
}
