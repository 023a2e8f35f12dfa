/*
 * Models one account as Gson reads it and lets it travel between Android components as a
 * Parcelable. Status and type checks compare enum constants, and both Sortable ranks depend only
 * on the account type. writeToParcel and AccountCreator.createFromParcel must mirror each other
 * field by field. Each nullable field is preceded by an int presence flag, enums travel by
 * constant name, and lists carry their size before their items.
 */
package account

import accounts.Sortable
import android.os.Parcel
import android.os.Parcelable
import app.accounts.getCurrencyLabel
import app.points.model.Currency
import com.google.gson.annotations.SerializedName

/**
 * Equality, hashCode and copy cover only these constructor properties, and status is the only one
 * that can be reassigned after construction.
 */
@Suppress("unused")
data class Account(

    @SerializedName("accountId")
    val accountId: Long,

    @SerializedName("accountNumber")
    val accountNumber: String,

    @SerializedName("accountType")
    val accountType: AccountType,

    @SerializedName("accountTypeName")
    val accountTypeName: String?,

    @SerializedName("status")
    var status: Status,

    @SerializedName("statusText")
    val statusText: String?,

    @SerializedName("lastStatusUpdate")
    val lastStatusUpdate: String,

    @SerializedName("sodexoBlock")
    val sodexoBlock: Boolean?,

    @SerializedName("balance")
    val balance: Double,

    @SerializedName("currencyCode")
    val currencyCode: Currency?,

    @SerializedName("availableBalance")
    val availableBalance: Double,

    @SerializedName("maxDayAccountLimit")
    val maxDayAccountLimit: Int,

    @SerializedName("issue")
    val issues: List<Issue>?,

    @SerializedName("topUpCard")
    val topUpCard: TopUpCard?,

    @SerializedName("dayLimitBalance")
    val dayLimitBalance: Double,

    @SerializedName("subscription")
    val subscriptions: List<Subscription>?,

    @SerializedName("value")
    val value: String?

) : Parcelable, Sortable {

    // Display state only; not part of equality or the parcel
    var isVisible: Boolean = false

    fun isFreeTime(): Boolean = accountType === AccountType.FREE_TIME

    fun isActive(): Boolean = status === Status.ACTIVE

    fun isBlocked(): Boolean = status === Status.BLOCKED

    fun isCafeteria(): Boolean = accountType === AccountType.CAFETERIA

    fun isClosed(): Boolean = status === Status.CLOSED

    fun isClosing(): Boolean = status === Status.CLOSING

    fun isFlexi(): Boolean = accountType === AccountType.FLEXI

    fun isGastro(): Boolean = accountType === AccountType.GASTRO

    fun isCafeteriaOrFlexi(): Boolean = isCafeteria() || isFlexi()

    // Cafeteria accounts are shown in points regardless of their currency code
    fun currencyLabel(): String =
        if (isCafeteria()) getCurrencyLabel(Currency.POINT) else getCurrencyLabel(currencyCode)

    /**
     * A null list and an empty list both yield false.
     */
    fun hasSubscriptions(): Boolean = !subscriptions.isNullOrEmpty()

    /**
     * Ranks by type, and CAFETERIA falls to the else branch: a GASTRO account gives 1 and a
     * CAFETERIA account gives 4.
     */
    override val priority: Int
        get() = when (this.accountType) {
            AccountType.GASTRO -> 1
            AccountType.FLEXI -> 2
            AccountType.FREE_TIME -> 3
            else -> 4
        }

    /**
     * Every AccountType has a branch, so the when needs no else, and a new constant will not
     * compile until it is given a value here.
     */
    override val order: Int
        get() = when (this.accountType) {
            AccountType.GASTRO -> 0
            AccountType.CAFETERIA -> 2
            AccountType.FLEXI -> 3
            AccountType.FREE_TIME -> 4
        }

    enum class Status {

        @SerializedName("ACTIVE")
        ACTIVE,

        @SerializedName("BLOCKED")
        BLOCKED,

        @SerializedName("CLOSED")
        CLOSED,

        @SerializedName("CLOSING")
        CLOSING

    }

    /**
     * Gson matches the SerializedName strings, but the parcel stores the constant name (GASTRO,
     * not GPC), so renaming a constant changes the parcel format.
     */
    enum class AccountType(val code: String) {

        @SerializedName("APC")
        FREE_TIME("APC"),

        @SerializedName("GPC")
        GASTRO("GPC"),

        @SerializedName("FPC")
        FLEXI("FPC"),

        @SerializedName("CAF")
        CAFETERIA("CAF")

    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = AccountCreator()
    }

    @Suppress("unused", "UNCHECKED_CAST")
    class AccountCreator : Parcelable.Creator<Account> {

        /**
         * Reads values in the exact order writeToParcel writes them. For each nullable field, an
         * int 0 means null and nothing follows it, so the optional Boolean costs two ints (1 then
         * 0 gives false). enumValueOf throws IllegalArgumentException for an unknown name. List
         * items are read with this class's loader and then cast unchecked to their element type.
         */
        override fun createFromParcel(parcel: Parcel): Account = Account(
            parcel.readLong(),
            parcel.readString()!!,
            enumValueOf(parcel.readString()!!),
            parcel.readString(),
            enumValueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readDouble(),
            if (parcel.readInt() == 0) null else enumValueOf<Currency>(parcel.readString()!!),
            parcel.readDouble(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else
                List(parcel.readInt()) { parcel.readParcelable<Issue>(Account::class.java.classLoader) } as List<Issue>,
            if (parcel.readInt() == 0) null else TopUpCard.CREATOR.createFromParcel(parcel),
            parcel.readDouble(),
            if (parcel.readInt() == 0) null else
                List(parcel.readInt()) { parcel.readParcelable<Subscription>(Account::class.java.classLoader) } as List<Subscription>,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)

    }

    /**
     * Later reads are positional, so adding, removing or reordering a write without the matching
     * read shifts every value after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(accountId)
        parcel.writeString(accountNumber)
        parcel.writeString(accountType.name)
        parcel.writeString(accountTypeName)
        parcel.writeString(status.name)
        parcel.writeString(statusText)
        parcel.writeString(lastStatusUpdate)
        // A true flag writes 1 then 1, and null writes only 0.
        if(sodexoBlock == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(sodexoBlock) 1 else 0)
        }
        parcel.writeDouble(balance)
        if(currencyCode == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(currencyCode.name)
        }
        parcel.writeDouble(availableBalance)
        parcel.writeInt(maxDayAccountLimit)
        // The size comes first so the reader's List(size) knows how many items follow.
        // writeParcelable records each item's class so readParcelable can rebuild it.
        if(issues == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(issues.size)
            issues.forEach { parcel.writeParcelable(it, flags) }
        }
        if(topUpCard == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // This writes inline with no class name, which is why the reader calls
            // TopUpCard.CREATOR directly instead of readParcelable.
            topUpCard.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(dayLimitBalance)
        if(subscriptions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(subscriptions.size)
            subscriptions.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeString(value)
    }

}
