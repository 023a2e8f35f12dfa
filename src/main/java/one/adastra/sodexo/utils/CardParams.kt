/*
 * Parcels an Account together with an item index and an add-card flag. The Account writes itself
 * first and is read back through Account.CREATOR, so the two ints come after the Account's own
 * bytes.
 */
package one.adastra.sodexo.utils

import account.Account
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CardParams(val account: Account, val currentItem: Int = 0, val addCard: Boolean = false) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        account.writeToParcel(out, flags)
        out.writeInt(currentItem)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (addCard) 1 else 0)
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<CardParams> {
        override fun createFromParcel(parcel: Parcel) =
            CardParams(Account.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<CardParams?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CardParams> = ParcelCreator()
    }
}
