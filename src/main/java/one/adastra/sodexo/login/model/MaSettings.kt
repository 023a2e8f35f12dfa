/*
 * Holds application settings read by Gson and parcelled by hand: the string list is written first,
 * then one byte per flag.
 */
package one.adastra.sodexo.login.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaSettings(
    @SerializedName("allowedApplication")  val allowedApplication: ArrayList<String>?,
    @SerializedName("evoucher")  val evoucher: Boolean?,
    @SerializedName ("showConfirmCardBlock") val showConfirmCardBlock : Boolean?
): Parcelable {
    /**
     * Reads in the same order writeToParcel writes, so each flag comes back as true or false and a
     * null flag returns as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(allowedApplication)
        // Null and false are both written as 0.
        parcel.writeByte(if (evoucher == true) 1 else 0)
        parcel.writeByte(if (showConfirmCardBlock == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the creator it needs to unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<MaSettings> {
        override fun createFromParcel(parcel: Parcel): MaSettings {
            return MaSettings(parcel)
        }


        override fun newArray(size: Int): Array<MaSettings?> {
            return arrayOfNulls(size)
        }
    }

}
