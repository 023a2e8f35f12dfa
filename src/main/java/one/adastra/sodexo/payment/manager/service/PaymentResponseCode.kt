package one.adastra.sodexo.payment.manager.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How far a reader's exchange with the payment service got: the step last answered.
 */
@Parcelize
enum class PaymentResponseCode : Parcelable {
    PPSE_SELECTED,
    APPLICATION_SELECTED,
    PROCESSING_OPTIONS_SENT,
    RECORD_SENT,
    CRYPTOGRAM_SENT,
    NOT_FOUND,
    NOT_SUPPORTED
}
