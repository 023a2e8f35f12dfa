/*
 * Holds the card and the typed code between calls. setParams has to run first, because confirm and
 * resend return silently while no card is set, and confirm also waits for a code. Confirm
 * validates the code, turns a failed result into a reason-coded error and otherwise provisions the
 * card, so every failure reaches onValidationError. Resend registers the card again and restarts
 * the 30-second countdown.
 */
package cardregistration

import app.payment.cards.CardResult
import app.payment.cards.PaymentCardManager
import app.payment.cards.PaymentException
import app.payment.cards.ReasonCode
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mvp.BasePresenter
import one.adastra.sodexo.payment.registration.RegisteredPaymentCard
import one.adastra.sodexo.payment.registration.otp.CardRegistrationOtpParams
import registrationotp.CardRegistrationOtpView
import registrationotp.OtpPinError

/**
 * Second step of the card registration: the validation code sent by SMS enrolls the card's
 * certificate and validates the card, then the card is stored with its first tokens.
 */
class CardRegistrationOtpPresenter : BasePresenter<CardRegistrationOtpView>() {

    @Inject
    lateinit var paymentManager: PaymentCardManager

    private var paymentCard: RegisteredPaymentCard? = null
    private var otp: String? = null
    private var timer: Disposable? = null

    override fun inject() {
        component().injectCardRegistrationOtpPresenter(this)
    }

    fun setParams(params: CardRegistrationOtpParams) {
        // Starts the countdown only on the first call, so params delivered again do not reset it.
        if (paymentCard == null) startResendTimer()
        paymentCard = params.paymentCard
    }

    fun onOtpEntered(otp: String) {
        this.otp = otp
    }

    fun onConfirmClicked() {
        val card = paymentCard ?: return
        val code = otp ?: return
        view?.showLoading()
        subscribeCompletable(
            paymentManager.validateCardCode(card, code)
                .flatMapCompletable { response ->
                    when (val result = response.toResult()) {
                        // A successful validation is not the end: completion waits for
                        // provisioning, and a provisioning error also goes to onValidationError.
                        CardResult.Success -> paymentManager.provisionCard(card.toEntity())
                        is CardResult.Error -> Completable.error(PaymentException.ErrorWithReason(result.reasonCode))
                    }
                },
            onComplete = {
                view?.hideLoading()
                view?.onNavigationRequested()
            },
            onError = ::onValidationError
        )
    }

    fun onResendClicked() {
        val card = paymentCard ?: return
        view?.showLoading()
        subscribeObservable(
            paymentManager.registerPaymentCard(card),
            onNext = {
                view?.hideLoading()
                view?.clearPin()
                startResendTimer()
            },
            onError = {
                view?.hideLoading()
                view?.showError(it)
            }
        )
    }

    private fun onValidationError(error: Throwable) {
        view?.hideLoading()
        // Only a reason-coded payment error can become a pin error. Any other throwable, or
        // another reason code, goes to the generic error view.
        val reasonCode = (error as? PaymentException.ErrorWithReason)?.reasonCode
        when (reasonCode) {
            ReasonCode.INVALID_VALIDATION_CODE -> view?.showPinError(OtpPinError.WRONG_PIN)
            ReasonCode.VALIDATION_CODE_EXPIRED -> view?.showPinError(OtpPinError.EXPIRED)
            else -> view?.showError(error)
        }
    }

    private fun startResendTimer() {
        // Disposes the running countdown first, so two timers never update the view at once.
        timer?.dispose()
        // Emits 31 values starting at once, one per second: 30, 29 and so on down to 0, then
        // completes.
        timer = subscribeObservable(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(RESEND_SECONDS + 1)
                .map { (RESEND_SECONDS - it).toInt() },
            onNext = { view?.updateResendTimer(it) }
        )
    }

    private companion object {
        const val RESEND_SECONDS = 30L
    }
}
