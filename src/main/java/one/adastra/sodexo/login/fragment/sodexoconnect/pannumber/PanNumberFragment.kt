/*
 * Shows a PAN entry screen that passes each text change to the login presenter, lets the user
 * submit once the text reaches 16 characters, and renders the presenter's callbacks. Input flows
 * from the PanFormatWatcher callback to presenter.setPan, and the confirm button triggers
 * presenter.login. The presenter answers through showLoading, showError and showLoginSuccess, and
 * showLoginSuccess navigates onward carrying the LoginResponse.
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.pannumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.databinding.PanNumberBinding
import app.login3.LoginError
import app.login3.LoginPresenter
import app.login3.LoginPresenterFactory
import app.login3.LoginView
import app.login3.PanFormatWatcher
import mvp.PresenterFactory
import app.ui.BaseMvpFragment
import one.adastra.sodexo.login.model.LoginResponse
import sodexo.mobile.R

class PanNumberFragment :
    BaseMvpFragment<LoginPresenter, LoginView, PanNumberBinding>(),
    LoginView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PanNumberBinding
        get() = PanNumberBinding::inflate

    /**
     * The presenter factory takes no arguments, so the fragment's argument bundle has no effect on
     * the presenter.
     */
    override fun createPresenter(arguments: Bundle?): PresenterFactory<LoginPresenter> =
        LoginPresenterFactory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.headerText.setText(R.string.sodexo_connect_pan_verification_title)
        binding.confirmButton.setOnClickListener {
            presenter.login()
        }

        observePanInput()
    }

    private fun observePanInput() {
        binding.panInput.addTextChangedListener(
            PanFormatWatcher { text ->
                presenter.setPan(text)
                // The button state is recomputed on every change from the same text the presenter
                // receives.
                updateContinueButton(text)
            }
        )
    }

    private fun updateContinueButton(it: String) {
        // Only a complete 16-digit PAN can be submitted
        binding.confirmButton.isEnabled = it.length == 16
    }

    /**
     * Maps the presenter's error to a message; null clears the field error and re-enables the
     * confirm button.
     */
    override fun showError(error: LoginError?) {
        val pan = when (error) {
            LoginError.WRONG_PAN ->
                getString(R.string.sodexo_connect_pan_verification_error)
            LoginError.GENERIC ->
                getString(R.string.error_unexpected)
            null ->
                null
        }

        binding.panLayout.error = pan.orEmpty()
        binding.panLayout.isErrorEnabled = pan != null
        // While an error is shown the button stays disabled until the next text change runs
        // updateContinueButton again.
        binding.confirmButton.isEnabled = pan == null
    }

    override fun showLoginSuccess(loginResponse: LoginResponse) {
        findNavController().navigate(
            PanNumberFragmentDirections.actionToRegistrationCompleted(loginResponse)
        )
    }

    override fun showLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // INVISIBLE rather than GONE keeps the button's layout space, so the screen does not shift
        // while loading.
        binding.confirmButton.visibility = if (loading) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
