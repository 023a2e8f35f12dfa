/*
 * Lets an optional coordinate and an optional name travel between Android components in a Parcel.
 * FilterLocationCreator reads back exactly the fields that writeToParcel writes, in the same
 * order, so the two must change together.
 */
package workshop2

import android.os.Parcel
import android.os.Parcelable

data class FilterLocation(val latLng: app.location.LatLng2?, val name: String?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 or 1 flag comes before the coordinates so the reader knows whether any follow; 0 is
        // read back as a null latLng.
        if (latLng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            latLng.writeToParcel(out, flags)
        }
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FilterLocation> = FilterLocationCreator()
    }

    class FilterLocationCreator : Parcelable.Creator<FilterLocation> {
        override fun createFromParcel(parcel: Parcel) = FilterLocation(
            if (parcel.readInt() == 0) null else app.location.LatLng2.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FilterLocation?> {
            return arrayOfNulls(size)
        }
    }
}
