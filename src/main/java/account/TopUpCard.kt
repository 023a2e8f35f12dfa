/*
 * Holds a masked card number and its status as Gson reads them. It parcels both as two strings,
 * which lets Account embed the card inline in its own parcel without a class name.
 */
package account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class TopUpCard(

    @SerializedName("maskedPAN")
    val maskedPAN: String,

    @SerializedName("topUpCardStatus")
    val topUpCardStatus: TopUpCardStatus

) : Parcelable {

    enum class TopUpCardStatus {

        @SerializedName("CREDIT_ORDER")
        CREDIT_ORDER,

        @SerializedName("CREDIT_ORDER_CANCEL")
        CREDIT_ORDER_CANCEL,

        @SerializedName("ACTIVE")
        ACTIVE

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maskedPAN)
        parcel.writeString(topUpCardStatus.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopUpCard> = TopUpCardCreator()
    }

    @Suppress("unused")
    class TopUpCardCreator : Parcelable.Creator<TopUpCard> {

        /**
         * Reads maskedPAN and then the status name, matching the write order. A null string fails
         * the !! check, and a status name that matches no TopUpCardStatus constant makes
         * enumValueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): TopUpCard =
            TopUpCard(parcel.readString()!!, enumValueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<TopUpCard?> = arrayOfNulls(size)

    }
}
