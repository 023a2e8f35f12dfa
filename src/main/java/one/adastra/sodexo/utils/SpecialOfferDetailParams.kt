/*
 * Carries seven nullable text fields of a special offer detail through a Parcel, so they can
 * travel in an Intent or Bundle. writeToParcel and CREATOR must stay in step.
 */
package one.adastra.sodexo.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SpecialOfferDetailParams(
    val name: String?,
    val provider: String?,
    val locality: String?,
    val advantage: String?,
    val text: String?,
    val url: String?,
    val urlName: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(provider)
        dest.writeString(locality)
        dest.writeString(advantage)
        dest.writeString(text)
        dest.writeString(url)
        dest.writeString(urlName)
    }

    companion object CREATOR : Parcelable.Creator<SpecialOfferDetailParams> {
        override fun createFromParcel(parcel: Parcel): SpecialOfferDetailParams {
            // The seven strings are read in exactly the order writeToParcel wrote them. Adding,
            // removing or reordering a field on one side only shifts every later value.
            return SpecialOfferDetailParams(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SpecialOfferDetailParams?> {
            return arrayOfNulls(size)
        }
    }
}
