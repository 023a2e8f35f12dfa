/*
 * Parcelable holder of a LoginReason that defaults to LOGIN; it is written to the parcel as the
 * enum constant's name and rebuilt from that name.
 */
package one.adastra.sodexo.login.fragment.sodexoone

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import pj.LoginReason

@Keep
class SodexoOneLoginParams(val reason: LoginReason = LoginReason.LOGIN) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(reason.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SodexoOneLoginParams> {
            // Throws if the parcel holds no string, or a name that is not a LoginReason constant.
            override fun createFromParcel(parcel: Parcel) = SodexoOneLoginParams(
                LoginReason.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<SodexoOneLoginParams?>(size)
        }
    }

}
