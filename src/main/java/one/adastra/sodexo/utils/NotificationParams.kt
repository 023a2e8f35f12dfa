/*
 * Parcels an optional notification id.
 */
package one.adastra.sodexo.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NotificationParams(val notificationId: Long?) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int marks whether the id is present. 0 stands for null and nothing follows it,
        // while 1 is followed by the long, so an id of 42 is written as 1 then 42.
        // createFromParcel reads the marker before it reads any long.
        if (notificationId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(notificationId)
        }
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<NotificationParams> {
        override fun createFromParcel(parcel: Parcel) =
            NotificationParams(if (parcel.readInt() == 0) null else parcel.readLong())

        override fun newArray(size: Int): Array<NotificationParams?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationParams> = ParcelCreator()
    }
}
