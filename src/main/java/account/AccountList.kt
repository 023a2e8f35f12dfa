/*
 * Wraps the accounts Gson reads under the key account, defaulting to an empty list, and parcels
 * them as a count followed by each Account written inline.
 */
package account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class AccountList(

    @SerializedName("account")
    val accounts: List<Account> = emptyList()

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountList> = AccountListCreator()
    }

    @Suppress("unused")
    class AccountListCreator : Parcelable.Creator<AccountList> {

        override fun createFromParcel(parcel: Parcel): AccountList = AccountList(
            List(parcel.readInt()) { Account.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<AccountList?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accounts.size)
        // Each Account writes itself with no class name, so the reader must rebuild it through
        // Account.CREATOR, and an empty list writes only 0.
        accounts.forEach { it.writeToParcel(parcel, flags) }
    }

}
