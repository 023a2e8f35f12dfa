/*
 * Carries an account name, account id, employee code and jwt between Android components as a
 * Parcelable. The four values are written and read as strings in constructor order.
 */
package one.adastra.sodexo.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AddCardParams(val accountName: String?, val accountId: String, val employeeCode: String, val jwt: String) :
    Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountName)
        out.writeString(accountId)
        out.writeString(employeeCode)
        out.writeString(jwt)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<AddCardParams> {
        override fun createFromParcel(parcel: Parcel) =
            AddCardParams(parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<AddCardParams?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AddCardParams> = ParcelCreator()
    }
}
