package one.adastra.sodexo.payment.registration.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.ui.BaseMvpFragment
import databinding.FragmentCardRegistrationOtpBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import mvp.PresenterFactory
import navigation.NavigationEvent
import navigation.NavigationEventHandler
import payment.PaymentErrorReason
import app.payment.cards.PaymentException
import registrationotp.CardRegistrationOtpFragmentArgs
import registrationotp.CardRegistrationOtpPresenter
import registrationotp.CardRegistrationOtpPresenterFactory
import registrationotp.CardRegistrationOtpView
import registrationotp.OtpPinError
import sodexo.mobile.R
import app.util.CardTextFormatter
import app.util.hideKeyboard
import app.util.isNotBlank

class CardRegistrationOtpFragment :
    BaseMvpFragment<CardRegistrationOtpPresenter, CardRegistrationOtpView, FragmentCardRegistrationOtpBinding>(),
    CardRegistrationOtpView {
    private val args by navArgs<CardRegistrationOtpFragmentArgs>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCardRegistrationOtpBinding =
        FragmentCardRegistrationOtpBinding::inflate

    override fun createPresenter(bundle: Bundle?): PresenterFactory<CardRegistrationOtpPresenter> =
        CardRegistrationOtpPresenterFactory()

    // region lifecycle ///////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val params = args.params
        binding.formTitle.text = getString(
            R.string.payment_registration_otp_instructions,
            params.paymentCard.mobileNumber
        ).let(CardTextFormatter::toSpanned)

        presenter.setParams(params)

        with(binding) {
            layoutHeader.toolbarTitle.text = getString(R.string.payment_registration_otp_title)

            with(otpEntryView) {
                setOnPinEnteredListener { otp ->
                    if (otp != null) {
                        view.windowToken?.let { hideKeyboard(requireContext(), it) }
                        confirmOtpButton.isEnabled = true
                        presenter.onOtpEntered(otp)
                    }
                }

                setOnTouchListener { touchedView, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        clear()
                        showError(false)
                        showPinError(error = null)
                    }
                    touchedView.performClick()
                    return@setOnTouchListener false
                }
            }

            confirmOtpButton.setOnClickListener {
                presenter.onConfirmClicked()
            }

            resendOtpButton.setOnClickListener {
                presenter.onResendClicked()
            }
        }
    }

    // region view ////////////////////////////////////////////////////////////////////////////////

    override fun showLoading() = with(binding) {
        progressOtp.isVisible = true
        confirmOtpButton.isEnabled = false
        resendOtpButton.isEnabled = false
    }

    override fun hideLoading() {
        binding.progressOtp.isVisible = false
    }

    override fun updateResendTimer(seconds: Int) = with(binding.resendOtpButton) {
        isEnabled = seconds == 0
        text = when (isEnabled) {
            true -> requireContext().getString(R.string.payment_registration_otp_cta_send_again)
            false -> requireContext().getString(R.string.payment_registration_otp_cta_send_again_format, seconds)
        }
    }

    override fun showError(throwable: Throwable) {
        val message = when (throwable) {
            is PaymentException.Unspecified -> PaymentErrorReason.UNEXPECTED_ERROR.message
            is PaymentException.ErrorWithReason -> throwable.reasonCode.message
            else -> throwable.message ?: getString(R.string.payment_registration_error_dialog_fallback_message)
        }

        AlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_registration_error_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.payment_registration_error_dialog_cta, null)
            .show()
    }

    override fun onNavigationRequested() {
        (requireActivity() as? NavigationEventHandler)?.onNavigationEvent(NavigationEvent.Completed)
    }

    override fun clearPin() = with(binding) {
        otpEntryView.clear()
        confirmOtpButton.isEnabled = false
    }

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
        val shouldShowError = message.isNotBlank()
        with(binding) {
            otpEntryView.showError(shouldShowError)
            textOtpError.text = message
            textOtpError.isVisible = shouldShowError
            confirmOtpButton.isEnabled = shouldShowError
        }
    }
}
