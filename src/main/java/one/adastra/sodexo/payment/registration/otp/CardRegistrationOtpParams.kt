/*
 * Wraps a RegisteredPaymentCard so it can travel as a Parcelable navigation argument. The parcel
 * holds only the card's own fields: writeToParcel delegates to the card, and CREATOR reads them
 * back the same way.
 */
package one.adastra.sodexo.payment.registration.otp

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import one.adastra.sodexo.payment.registration.RegisteredPaymentCard

@Keep
class CardRegistrationOtpParams(val paymentCard: RegisteredPaymentCard) : Parcelable {
    // region static //////////////////////////////////////////////////////////////////////////////

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardRegistrationOtpParams> {
            // Reading must mirror writeToParcel exactly, because both sides use only the card's
            // own parcel format.
            override fun createFromParcel(parcel: Parcel) = CardRegistrationOtpParams(
                RegisteredPaymentCard.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<CardRegistrationOtpParams?>(
                size
            )
        }
    }

    // region overrides ///////////////////////////////////////////////////////////////////////////

    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        paymentCard.writeToParcel(out, flags)
    }
}
