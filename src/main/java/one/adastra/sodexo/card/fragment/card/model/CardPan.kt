/*
 * Holds a card PAN as a Long that Gson fills from the "pan" field and that can be passed in a
 * Parcel. writeToParcel and createFromParcel each handle exactly one long, so they must stay in
 * step if a field is added.
 */
package one.adastra.sodexo.card.fragment.card.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardPan(
    @SerializedName("pan") val pan: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(pan)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPan> = object : Parcelable.Creator<CardPan> {
            override fun createFromParcel(parcel: Parcel) = CardPan(parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<CardPan?>(size)
        }
    }
}
