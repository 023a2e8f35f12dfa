/*
 * Holds one set of transaction filter criteria so it can travel between screens as a Parcelable.
 * writeToParcel and CREATOR must stay in step field by field: the period name, the two amounts as
 * serializables, a flag followed by the optional type name, and then the authorization code. Any
 * change to one side's order must be mirrored on the other, or the reader will misassign fields.
 */
package pi

import android.os.Parcelable
import java.math.BigDecimal
import app.filter.AccountTransactionType
import app.filter.PeriodType

data class TransactionFilterResult(
    val period: PeriodType,
    val amountFrom: BigDecimal?,
    val amountTo: BigDecimal?,
    val typeOfTransaction: AccountTransactionType?,
    val authorizationCode: String?
) : Parcelable {

    companion object Factory {
        /**
         * The default filter is a custom period with no amount bounds, type or authorization code.
         */
        fun createDefault() = TransactionFilterResult(PeriodType.CUSTOM, null, null, null, null)

        @JvmField
        val CREATOR: Parcelable.Creator<TransactionFilterResult> = object : Parcelable.Creator<TransactionFilterResult> {
            override fun createFromParcel(parcel: android.os.Parcel) = TransactionFilterResult(
                PeriodType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else AccountTransactionType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<TransactionFilterResult?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(period.name)
        dest.writeSerializable(amountFrom)
        dest.writeSerializable(amountTo)
        // A leading flag tells the reader whether a transaction type follows
        typeOfTransaction?.let {
            dest.writeInt(1)
            dest.writeString(typeOfTransaction.name)
        } ?: dest.writeInt(0)
        dest.writeString(authorizationCode)
    }
}
