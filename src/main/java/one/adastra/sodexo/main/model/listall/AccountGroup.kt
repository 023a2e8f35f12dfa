/*
 * Holds one employee with their accounts and a user code, and writes them to a Parcel by hand in a
 * fixed order: employee, account count, each account, then the code. createFromParcel must read
 * the fields back in exactly that order.
 */
package one.adastra.sodexo.main.model.listall

import android.os.Parcel
import android.os.Parcelable
import account.Account
import androidx.annotation.Keep
import app.login.request.Employee

@Keep
data class AccountGroup(
  val employee: Employee,
  val accounts: List<Account>,
  val adUserCode: String) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(employee, flags)
    out.writeInt(accounts.size)
    // Accounts are written without per-item type markers, so restoring relies on the count written
    // just before and on Account.CREATOR.
    accounts.forEach { it.writeToParcel(out, flags) }
    out.writeString(adUserCode)
  }

  companion object CREATOR : Parcelable.Creator<AccountGroup> {
    override fun createFromParcel(parcel: Parcel): AccountGroup {

      return AccountGroup(
        parcel.readParcelable<Employee>(AccountGroup::class.java.classLoader)!!,
        MutableList(parcel.readInt()) { Account.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<AccountGroup?> {
      return arrayOfNulls(size)
    }
  }

}
