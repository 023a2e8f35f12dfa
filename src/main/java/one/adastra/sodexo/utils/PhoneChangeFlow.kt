/*
 * Chooses which phone change screen a flow starts on, with each of the two objects holding its
 * destination id in startDestination. Both objects are Parcelable singletons. Each one writes a
 * single placeholder int, and when read back it consumes that int and returns the same object
 * instance.
 */
package one.adastra.sodexo.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sodexo.mobile.R

sealed class PhoneChangeFlow(val startDestination: Int) : Parcelable {
    @Keep
    object ManualPhoneChange : PhoneChangeFlow(R.id.fragment_phone_change) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        override fun describeContents() = 0
        
        class ParcelCreator: Parcelable.Creator<ManualPhoneChange> {
            override fun createFromParcel(parcel: Parcel) : ManualPhoneChange {
                // The int is read only to step past the value that writeToParcel wrote, and its
                // value is ignored. Returning the object itself means identity checks still hold
                // after a round trip.
                parcel.readInt()
                return ManualPhoneChange
            }
            
            override fun newArray(size: Int): Array<ManualPhoneChange?> = arrayOfNulls(size)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ManualPhoneChange> = ParcelCreator()
    }
    
    @Keep
    object MissingPhoneNumber : PhoneChangeFlow(R.id.fragment_missing_phone_lock) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        
        override fun describeContents() = 0
        
        class ParcelCreator: Parcelable.Creator<MissingPhoneNumber> {
            override fun createFromParcel(parcel: Parcel) : MissingPhoneNumber {
                parcel.readInt()
                return MissingPhoneNumber
            }
            
            override fun newArray(size: Int): Array<MissingPhoneNumber?> = arrayOfNulls(size)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MissingPhoneNumber> = ParcelCreator()
    }
}
