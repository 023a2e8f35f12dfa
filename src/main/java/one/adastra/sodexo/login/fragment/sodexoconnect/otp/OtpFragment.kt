/*
 * Runs the screen where the user types a one-time code sent to a phone number. User taps on
 * confirm and resend go to the presenter, which calls back into the view methods here to show the
 * countdown, loading, errors and the final login response. A success moves on to the
 * registration-completed destination, carrying the response as a navigation argument.
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.otp

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.BaseMvpFragment
import app.databinding.OtpBinding
import mvp.PresenterFactory
import one.adastra.sodexo.api.retrofit.ErrorCode
import one.adastra.sodexo.login.model.LoginResponse
import app.otp.OtpFragmentArgs
import app.otp.OtpFragmentFactory
import app.otp.OtpFragment as OtpPresenter
import app.otp.OtpView
import sodexo.mobile.R
import app.util.formatPhoneNumber

class OtpFragment : BaseMvpFragment<OtpPresenter, OtpView, OtpBinding>(), OtpView {

    private val args: OtpFragmentArgs by navArgs()

    /**
     * The button is enabled only at zero, so showSecondsLeft(30) disables it with text formatted
     * from 30, while showSecondsLeft(0) enables it with the plain label. If the fragment has no
     * context, the text is set to null.
     */
    override fun showSecondsLeft(seconds: Int) {
        binding.resendButton.apply {
            isEnabled = seconds == 0
            text = if (isEnabled) {
                context?.getString(R.string.otp_button_send_again)
            } else {
                context?.getString(R.string.otp_button_send_again_format, seconds)
            }
        }
    }

    /**
     * Only PHONE_CHANGE_EXPIRED gets the expiry message; every other error code falls back to the
     * invalid-code message.
     */
    override fun showErrorStatus(errorCode: ErrorCode) {
        val messageId = when (errorCode) {
            ErrorCode.PHONE_CHANGE_EXPIRED -> R.string.otp_error_expiration
            else -> R.string.otp_error_invalid_code
        }
        binding.errorText.text = getString(messageId)
        setErrorVisible(true)
    }

    override fun showLoginResponse(loginResponse: LoginResponse) {
        // The response is packed into the action's argument bundle under the "loginResponse" key.
        val action = OtpFragmentDirections.actionToRegistrationCompleted(loginResponse)
        findNavController().navigate(action)
    }

    override fun showPhoneNumber(phone: String?) {
        // The formatted number may be null and is inserted as an empty string in that case. The
        // format string is parsed as legacy HTML, so markup in the resource renders as styled
        // text.
        binding.subtitleText.text = HtmlCompat.fromHtml(
            getString(R.string.otp_subtitle_format, formatPhoneNumber(phone).orEmpty()),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            null
        )
    }

    override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> OtpBinding
        get() = OtpBinding::inflate

    override fun createPresenter(bundle: Bundle?): PresenterFactory<OtpPresenter> = OtpFragmentFactory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.headerText.setText(R.string.otp_title)

        binding.apply {
            // Sends whatever pin the entry currently holds.
            confirmButton.setOnClickListener { _ ->
                presenter.verifyOtp(pinEntry.pin)
            }
            resendButton.setOnClickListener {
                presenter.requestOtp()
            }
            // Confirm is enabled only while the pin entry reports its content as valid.
            pinEntry.setOnPinChangedListener { _, valid ->
                confirmButton.isEnabled = valid
            }
            pinEntry.setup()
        }

        // The number comes from the navigation arguments, so it is shown before the presenter
        // sends anything.
        showPhoneNumber(args.number)
    }

    override fun setLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Once resending is possible again, the error state and the typed pin are both cleared.
     */
    override fun onResendEnabled() {
        setErrorVisible(false)
        binding.pinEntry.clear()
    }

    /**
     * Keeps the pin entry's error styling and the error text in step.
     */
    private fun setErrorVisible(show: Boolean) {
        binding.apply {
            pinEntry.setError(show)
            errorText.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
