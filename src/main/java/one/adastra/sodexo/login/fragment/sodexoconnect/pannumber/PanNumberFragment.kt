package one.adastra.sodexo.login.fragment.sodexoconnect.pannumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import databinding.FragmentPairingPanNumberBinding
import app.login3.LoginError
import panverification.LoginPresenter
import panverification.LoginPresenterFactory
import panverification.LoginView
import app.login3.PanFormatWatcher
import mvp.PresenterFactory
import app.ui.BaseMvpFragment
import one.adastra.sodexo.login.model.LoginResponse
import sodexo.mobile.R

class PanNumberFragment :
    BaseMvpFragment<LoginPresenter, LoginView, FragmentPairingPanNumberBinding>(),
    LoginView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPairingPanNumberBinding
        get() = FragmentPairingPanNumberBinding::inflate

    override fun createPresenter(arguments: Bundle?): PresenterFactory<LoginPresenter> =
        LoginPresenterFactory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.title.setText(R.string.sodexo_connect_pan_verification_title)
        binding.buttonPanVerification.setOnClickListener {
            presenter.login()
        }

        observePanInput()
    }

    private fun observePanInput() {
        binding.panInput.addTextChangedListener(
            PanFormatWatcher { text ->
                presenter.setPan(text)
                updateContinueButton(text)
            }
        )
    }

    private fun updateContinueButton(it: String) {
        // Only a complete 16-digit PAN can be submitted
        binding.buttonPanVerification.isEnabled = it.length == 16
    }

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
        binding.buttonPanVerification.isEnabled = pan == null
    }

    override fun showLoginSuccess(loginResponse: LoginResponse) {
        findNavController().navigate(
            PanNumberFragmentDirections.actionToRegistrationCompleted(loginResponse)
        )
    }

    override fun showLoading(loading: Boolean) {
        binding.progressPanVerification.visibility = if (loading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.buttonPanVerification.visibility = if (loading) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
