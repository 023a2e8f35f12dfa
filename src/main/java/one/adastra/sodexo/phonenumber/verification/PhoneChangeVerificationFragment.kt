/*
 * Drives the code entry screen for a phone change. It reads PhoneChangeParams from its navigation
 * arguments to choose the header and the number shown in the description. Taps and pin edits go to
 * the presenter. The presenter calls back through the view methods to show errors, update the
 * resend countdown, toggle the progress bar and move on. Once the old number is verified, the
 * screen navigates to a fresh copy of itself with the step advanced to ENTER_OTP_NEW_NUMBER.
 */
package one.adastra.sodexo.phonenumber.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.BaseMvpFragment
import mvp.PresenterFactory
import app.databinding.OtpBinding
import one.adastra.sodexo.utils.PhoneChangeStep
import one.adastra.sodexo.views.LoadingView
import phonechange2.PhoneChangeVerificationFragmentArgs
import phonechange2.PhoneChangeVerificationPresenter
import phonechange2.PhoneChangeVerificationPresenterFactory
import phonechange2.PhoneChangeVerificationView
import phonechange2.VerificationError
import sodexo.mobile.R
import app.util.CardTextFormatter
import app.util.safeNavigate

class PhoneChangeVerificationFragment :
    BaseMvpFragment<PhoneChangeVerificationPresenter, PhoneChangeVerificationView, OtpBinding>(),
    PhoneChangeVerificationView {

    private val viewModel: PhoneChangeVerificationFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OtpBinding =
        { inflater, container, attachToParent ->
            OtpBinding.inflate(
                inflater, container, attachToParent
            )
        }

    override fun createPresenter(savedState: Bundle?): PresenterFactory<PhoneChangeVerificationPresenter> {
        return PhoneChangeVerificationPresenterFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The countdown starts only after setupViews, so the resend button it updates through
        // updateCountdown is already wired.
        presenter.startCountdown()
    }

    private fun setupViews() {
        val currentNumber = getCurrentNumberForStep()
        binding.header.headerText.text = getTitleForStep()
        // A null number is formatted as an empty string. The result is turned into styled text by
        // CardTextFormatter.toSpanned.
        binding.subtitleText.text = CardTextFormatter.toSpanned(
            getString(
                R.string.message_profile_phone_verification_description,
                currentNumber ?: ""
            )
        )

        binding.apply {
            resendButton.setOnClickListener {
                presenter.resendCode()
            }

            confirmButton.setOnClickListener {
                // The old error is cleared before submitting, so a stale message is not shown
                // while the new code is checked.
                showError(null)
                presenter.submitCode(pinEntry.pin)
            }

            // Confirm is enabled only while the pin is complete. Completing the pin also hides any
            // error already shown.
            pinEntry.setOnPinChangedListener { _, isComplete ->
                binding.confirmButton.isEnabled = isComplete
                if (isComplete) {
                    showError(null)
                }
                presenter.clearPendingError(isComplete)
            }

            // On touch down, the pin entry's error state and the error text are cleared. Returning
            // false leaves the event to the pin entry's own handling.
            pinEntry.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    if (pinEntry.showError) {
                        pinEntry.clearError()
                    }

                    pinEntry.highlightError(false)
                    showError(null)
                }
                view.performClick()
                return@setOnTouchListener false
            }
            pinEntry.refresh()
        }
    }

    private fun getCurrentNumberForStep(): String? {
        val params = viewModel.phoneChageParams
        return when (params.step) {
            PhoneChangeStep.ENTER_OTP_OLD_NUMBER -> params.currentNumber
            PhoneChangeStep.ENTER_OTP_NEW_NUMBER -> params.newNumber
            // ENTER_OTP and ENTER_OTP_NEW_NUMBER both show the new number. Any other step returns
            // null.
            PhoneChangeStep.ENTER_OTP -> params.newNumber
            else -> null
        }
    }

    private fun getTitleForStep(): String {
        val params = viewModel.phoneChageParams
        return when (params.step) {
            PhoneChangeStep.ENTER_OTP_OLD_NUMBER -> getString(R.string.phone_number_old_title)
            PhoneChangeStep.ENTER_OTP_NEW_NUMBER -> getString(R.string.phone_number_new_title)
            PhoneChangeStep.ENTER_OTP -> getString(R.string.phone_number_new_title)
            else -> ""
        }
    }

    /**
     * A non-null error sets its message, highlights the pin and shows the text. A null error hides
     * the text and the highlight but leaves the last message in place.
     */
    override fun showError(error: VerificationError?) {
        if (error != null) {
            binding.errorText.text = getString(error.resId)
        }

        binding.pinEntry.highlightError(error != null)
        binding.errorText.visibility = when (error) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun showOldPhoneVerified() {
        // When newNumber is null, the call does nothing and the screen stays as it is.
        if (viewModel.phoneChageParams.newNumber != null) {
            // The copy keeps every other field, so the next screen shows newNumber under the
            // new-number title.
            val newParams = viewModel.phoneChageParams.copy(
                step = PhoneChangeStep.ENTER_OTP_NEW_NUMBER
            )
            findNavController().safeNavigate(
                PhoneChangeVerificationDirections.toPhoneVerification(newParams)
            )
        }
    }

    override fun showGenericError() {
        findNavController().safeNavigate(
            PhoneChangeVerificationDirections.toPhoneSuccess()
        )
    }

    override fun updateCountdown(timeoutInSeconds: Int) {
        // A value of -1 means the countdown has finished, so the button is enabled with its plain
        // label. Any other value, for example 30, keeps the button disabled and puts 30 into the
        // formatted label.
        binding.resendButton.isEnabled = timeoutInSeconds == -1
        binding.resendButton.text = when (timeoutInSeconds == -1) {
            false -> getString(R.string.format_label_profile_phone_verification_button, timeoutInSeconds)
            true -> getString(R.string.label_profile_phone_verification_button)
        }
    }

    override fun setLoadingState(loadingState: LoadingView.State) {
        // Only NORMAL hides the progress bar; every other state shows it.
        binding.progressBar.visibility = when (loadingState) {
            LoadingView.State.NORMAL -> View.GONE
            else -> View.VISIBLE
        }
    }
}
