/*
 * Wraps a single Account as a Parcelable. The parcel holds only what Account.writeToParcel writes,
 * and reading delegates to Account.CREATOR, so the round trip works only while those two agree on
 * the format.
 */
package one.adastra.sodexo.utils

import account.Account
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentParams(val account: Account) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = account.writeToParcel(out, flags)
    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<PaymentParams> {
        override fun createFromParcel(parcel: Parcel) = PaymentParams(Account.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int): Array<PaymentParams?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentParams> = ParcelCreator()
    }
}
