/*
 * Holds one special offer as parsed from JSON by Gson and carries it between Android components as
 * a Parcelable. It is also an AdapterItem with view type 0, which SpecialOfferMyAccountsAdapter
 * maps to its offer card. writeToParcel and SpecialOfferCreator.createFromParcel form a pair that
 * must agree on field order and type.
 */
package specialoffers

import android.os.Parcel
import android.os.Parcelable
import app.login.request.Employee.Company
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SpecialOffer(@SerializedName("id") val id: Int,
                        @SerializedName("company") val company: Company,
                        @SerializedName("provider") val provider: String,
                        @SerializedName("name") val name: String,
                        @SerializedName("locality") val locality: String,
                        @SerializedName("advantage") val advantage: String,
                        @SerializedName("text") val text: String,
                        @SerializedName("url") val url: String,
                        @SerializedName("validFrom") val validFrom: Date,
                        @SerializedName("validUntil") val validUntil: Date,
                        @SerializedName("imageId") val imageId: String,
                        @SerializedName("urlname") val urlName: String) : Parcelable, AdapterItem {
    /**
     * Zero is the value SpecialOfferMyAccountsAdapter turns into its offer card holder.
     */
    override fun getViewType(): Int = 0

    /**
     * Fields go out in constructor order, and createFromParcel reads them back in that same
     * sequence, so reorder or add fields in both places together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeParcelable(company, flags)
            writeString(provider)
            writeString(name)
            writeString(locality)
            writeString(advantage)
            writeString(text)
            writeString(url)
            // Dates travel as Serializable values and come back through readSerializable with a
            // cast to Date.
            writeSerializable(validFrom)
            writeSerializable(validUntil)
            writeString(imageId)
            writeString(urlName)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialOffer> = SpecialOfferCreator()
    }

    class SpecialOfferCreator : Parcelable.Creator<SpecialOffer> {
        override fun createFromParcel(parcel: Parcel): SpecialOffer = parcel.run {
            // The class loader lets the nested Company parcelable be found. Every !! throws
            // NullPointerException if the value written was null.
            SpecialOffer(readInt(), parcel.readParcelable<Company>(SpecialOffer::class.java.classLoader)!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, readSerializable() as Date, readSerializable() as Date, parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SpecialOffer?> = arrayOfNulls(size)
    }
}
