/*
 * Runs the one-time-code step of payment card registration as the view half of an MVP pair. On
 * view creation it hands the navigation params to the presenter before wiring any listener. After
 * that it forwards a completed pin, confirm taps and resend taps to the presenter. The presenter
 * calls back into the view methods to show loading, the resend countdown, pin errors, dialogs and
 * completion. The confirm button's enabled state is set in several places: a complete pin enables
 * it, showLoading and clearPin disable it, and showOtpError sets it to whether an error is shown.
 */
package one.adastra.sodexo.payment.registration.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.ui.BaseMvpFragment
import app.databinding.CardRegistrationOtpBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import mvp.PresenterFactory
import navigation.NavigationEvent
import navigation.NavigationEventHandler
import app.payment.cards.PaymentException
import app.payment.cards.ReasonCode
import registrationotp.CardRegistrationOtpFragmentArgs
import cardregistration.CardRegistrationOtpPresenter
import registrationotp.CardRegistrationOtpPresenterFactory
import registrationotp.CardRegistrationOtpView
import registrationotp.OtpPinError
import sodexo.mobile.R
import app.util.CardTextFormatter
import app.util.hideKeyboard
import app.util.isNotBlank

class CardRegistrationOtpFragment :
    BaseMvpFragment<CardRegistrationOtpPresenter, CardRegistrationOtpView, CardRegistrationOtpBinding>(),
    CardRegistrationOtpView {
    private val args by navArgs<CardRegistrationOtpFragmentArgs>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CardRegistrationOtpBinding =
        CardRegistrationOtpBinding::inflate

    override fun createPresenter(bundle: Bundle?): PresenterFactory<CardRegistrationOtpPresenter> =
        CardRegistrationOtpPresenterFactory()

    // region lifecycle ///////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val params = args.params
        // The instructions string takes the card's mobile number as its format argument and is
        // passed through CardTextFormatter::toSpanned before display.
        binding.textFormTitle.text = getString(
            R.string.payment_registration_otp_instructions,
            params.paymentCard.mobileNumber
        ).let(CardTextFormatter::toSpanned)

        presenter.setParams(params)

        with(binding) {
            layoutHeader.textHeader.text = getString(R.string.payment_registration_otp_title)

            with(pinOtpEntryView) {
                setup()
                setOnPinChangedListener { entryView, complete ->
                    val otp = entryView.pin.takeIf { complete }
                    if (otp != null) {
                        // The keyboard is hidden only while the view still has a window token,
                        // that is, while it is attached.
                        view.windowToken?.let { requireContext().hideKeyboard(it) }
                        buttonOtpConfirm.isEnabled = true
                        presenter.onOtpEntered(otp)
                    }
                }

                // Any touch-down resets the entry by clearing the digits, dropping the error state
                // and hiding the error text. Through showOtpError(null), that also disables
                // confirm.
                setOnTouchListener { touchedView, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        clear()
                        setError(false)
                        showPinError(error = null)
                    }
                    touchedView.performClick()
                    // Returning false leaves the event unconsumed, so the pin view keeps its
                    // normal touch handling.
                    return@setOnTouchListener false
                }
            }

            buttonOtpConfirm.setOnClickListener {
                presenter.onConfirmClicked()
            }

            buttonOtpResend.setOnClickListener {
                presenter.onResendClicked()
            }
        }
    }

    // region view ////////////////////////////////////////////////////////////////////////////////

    override fun showLoading() = with(binding) {
        progressOtp.isVisible = true
        buttonOtpConfirm.isEnabled = false
        buttonOtpResend.isEnabled = false
    }

    override fun hideLoading() {
        binding.progressOtp.isVisible = false
    }

    /**
     * Resend is enabled only at zero. For example, seconds = 30 gives a disabled button with the
     * countdown format filled with 30, and seconds = 0 gives an enabled button with the plain
     * send-again text.
     */
    override fun updateResendTimer(seconds: Int) = with(binding.buttonOtpResend) {
        isEnabled = seconds == 0
        text = when (isEnabled) {
            true -> requireContext().getString(R.string.payment_registration_otp_cta_send_again)
            false -> requireContext().getString(R.string.payment_registration_otp_cta_send_again_format, seconds)
        }
    }

    override fun showError(throwable: Throwable) {
        // Both payment exception types map to a reason-code message. Any other throwable uses its
        // own message, or the fallback string when that is null.
        val message = when (throwable) {
            is PaymentException.Unspecified -> ReasonCode.UNEXPECTED_ERROR.message
            is PaymentException.ErrorWithReason -> throwable.reasonCode.message
            else -> throwable.message ?: getString(R.string.payment_registration_error_dialog_fallback_message)
        }

        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_registration_error_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.payment_registration_error_dialog_cta, null)
            .show()
    }

    /**
     * If the host activity does not implement NavigationEventHandler, this does nothing.
     */
    override fun onNavigationRequested() {
        (requireActivity() as? NavigationEventHandler)?.onNavigationEvent(NavigationEvent.Completed)
    }

    override fun clearPin() = with(binding) {
        pinOtpEntryView.clear()
        buttonOtpConfirm.isEnabled = false
    }

    /**
     * A null error yields a null message, which showOtpError treats as clearing the error display.
     */
    override fun showPinError(error: OtpPinError?) {
        val message = when (error) {
            OtpPinError.WRONG_PIN -> R.string.payment_registration_otp_error_wrong_pin
            OtpPinError.EXPIRED -> R.string.payment_registration_otp_error_pin_expired
            null -> null
        }.let { messageRes ->
            messageRes?.let(::getString)
        }

        showOtpError(message)
    }

    // region private /////////////////////////////////////////////////////////////////////////////

    private fun showOtpError(message: String?) {
        // Confirm stays enabled exactly when an error message is visible, and the pin view's error
        // flag and the text visibility follow the same value.
        val shouldShowError = message.isNotBlank()
        with(binding) {
            pinOtpEntryView.setError(shouldShowError)
            textOtpError.text = message
            textOtpError.isVisible = shouldShowError
            buttonOtpConfirm.isEnabled = shouldShowError
        }
    }
}
