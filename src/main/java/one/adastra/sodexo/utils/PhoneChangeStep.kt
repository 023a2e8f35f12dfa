/*
 * Lists the phone change steps and parcels each one as its constant name string.
 */
package one.adastra.sodexo.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class PhoneChangeStep: Parcelable {
    ENTER_NEW_NUMBER,
    ENTER_OTP_OLD_NUMBER,
    ENTER_OTP_NEW_NUMBER,
    ENTER_NUMBER_WITH_PAN,
    ENTER_OTP;

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
    override fun describeContents() = 0
    class ParcelCreator : Parcelable.Creator<PhoneChangeStep> {
        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant. Renaming a
         * constant therefore breaks reading parcels that stored the old name, and a null string
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = PhoneChangeStep.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<PhoneChangeStep?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneChangeStep> = ParcelCreator()
    }

}
