/*
 * Holds a latitude and longitude pair that can pass through an Android Parcel as two doubles. It
 * can also be built from a platform Location, which gives null when the Location is null.
 */
package app.location

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

data class LatLng2(
  val latitude: Double,
  val longitude: Double,
): Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeDouble(latitude)
    out.writeDouble(longitude)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun toString(): String = "LatLng(latitude=$latitude, longitude=$longitude)"

  class Creator: Parcelable.Creator<LatLng2> {
    /**
     * Reads latitude and then longitude, the same order writeToParcel writes them, so swapping
     * either side would swap the coordinates.
     */
    override fun createFromParcel(parcel: Parcel): LatLng2 = LatLng2(parcel.readDouble(), parcel.readDouble())

    override fun newArray(size: Int): Array<LatLng2?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LatLng2> = Creator()

    fun fromLocation(location: Location?): LatLng2? = if (location != null) LatLng2(location.latitude, location.longitude) else null
  }
}
