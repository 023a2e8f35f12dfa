/*
 * Holds a card produced by registration, including its key pair and owner details, and passes it
 * between Android components as a hand-written Parcelable. writeToParcel and the CREATOR's
 * createFromParcel form one protocol, so both must list the fields in the same order and with the
 * same types. isValid checks the card's shape, and toEntity maps it onto a PaymentCardEntity.
 */
package one.adastra.sodexo.payment.registration

import android.os.Parcel
import android.os.Parcelable
import account.Account.AccountType
import androidx.annotation.Keep
import app.converter.UserIdentifier
import app.payment3.PaymentCardEntity

/**
 * Keeps the class from being removed or renamed by code shrinking, so the CREATOR can still be
 * found by name when a parcel is read.
 */
@Keep
data class RegisteredPaymentCard(
        val cardId: String,
        val accountId: Long,
        val type: AccountType,
        val expirationMonth: String,
        val expirationYear: String,
        val shortPan: String,
        val pan: String,
        val primary: Boolean = false,
        val enabled: Boolean = false,
        val publicKey: String?,
        val privateKey: String?,
        val mobileNumber: String?,
        val companyName: String,
        val adUserCode: String,
        val status: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeLong(accountId)
        // The enum is written by its name and restored with valueOf, so renaming an AccountType
        // constant makes valueOf throw for a parcel written before the rename.
        parcel.writeString(type.name)
        parcel.writeString(expirationMonth)
        parcel.writeString(expirationYear)
        parcel.writeString(shortPan)
        parcel.writeString(pan)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (primary) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(publicKey)
        parcel.writeString(privateKey)
        parcel.writeString(mobileNumber)
        parcel.writeString(companyName)
        parcel.writeString(adUserCode)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The PAN must be 13 to 19 characters long, because until excludes 20: a 16-digit PAN passes
     * and a 20-digit one fails. Both expiry parts need exactly two characters, and both keys must
     * be present, which toEntity relies on.
     */
    fun isValid(): Boolean = pan.length in 13 until 20 &&
            expirationMonth.length == 2 &&
            expirationYear.length == 2 &&
            publicKey != null && privateKey != null

    companion object CREATOR : Parcelable.Creator<RegisteredPaymentCard> {
        override fun createFromParcel(parcel: Parcel): RegisteredPaymentCard {
            // Only publicKey, privateKey and mobileNumber may come back null. Every other string
            // is asserted non-null, so a parcel holding null in one of those positions throws
            // here.
            return RegisteredPaymentCard(
                    parcel.readString()!!,
                    parcel.readLong(),
                    AccountType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RegisteredPaymentCard?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both keys are force-unwrapped, so a null key throws; call this only after isValid returns
     * true. isDefaultCard is set to true whatever primary holds.
     */
    fun toEntity(): PaymentCardEntity = PaymentCardEntity(
            cardId = cardId,
            pan = pan,
            accountId = accountId,
            type = type.code,
            eccPublicKey = publicKey!!,
            eccPrivateKey = privateKey!!,
            expMM = expirationMonth,
            expYY = expirationYear,
            isDefaultCard = true,
            panHash = shortPan,
            companyName = companyName,
            userIdentifier = UserIdentifier(adUserCode),
            status = status
    )
}
