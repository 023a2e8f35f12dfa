/*
 * Holds the state of a phone number change as a Parcelable: the current number, the new number and
 * the step reached. Both numbers default to null, and a fresh instance starts at ENTER_NEW_NUMBER.
 */
package one.adastra.sodexo.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PhoneChangeParams(val currentNumber: String? = null, val newNumber: String? = null, val step: PhoneChangeStep = PhoneChangeStep.ENTER_NEW_NUMBER) : Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currentNumber)
        out.writeString(newNumber)
        // The step is written after the two strings, so createFromParcel must read both strings
        // before it calls PhoneChangeStep.CREATOR.
        step.writeToParcel(out, flags)
    }
    override fun describeContents() = 0
    class ParcelCreator : Parcelable.Creator<PhoneChangeParams> {
        override fun createFromParcel(parcel: Parcel) = PhoneChangeParams(parcel.readString(),parcel.readString(), PhoneChangeStep.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int): Array<PhoneChangeParams?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneChangeParams> = ParcelCreator()
    }
}
