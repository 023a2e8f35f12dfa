package one.adastra.sodexo.login.fragment.sodexoconnect.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import security.auth.EncryptedData
import app.ui.BaseMvpFragment
import app.biometric.AuthCallback
import app.biometric.BiometricSecretStore
import databinding.FragmentCompleteRegistrationBinding
import androidx.navigation.NavArgsLazy as ViewModelLazy
import one.adastra.sodexo.login.activity.LoginActivity
import mvp.PresenterFactory
import registration.RegistrationCompletePresenter
import registration.RegistrationCompletePresenterFactory
import registration.RegistrationCompleteView
import registration.RegistrationCompleteViewModel

class RegistrationCompleteFragment : BaseMvpFragment<RegistrationCompletePresenter, RegistrationCompleteView, FragmentCompleteRegistrationBinding>(),
    RegistrationCompleteView,
    BiometricSecretStore {

    private val viewModel: RegistrationCompleteViewModel by ViewModelLazy(RegistrationCompleteViewModel::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCompleteRegistrationBinding
        get() = FragmentCompleteRegistrationBinding::inflate

    override fun createPresenterFactory(savedState: Bundle?): PresenterFactory<RegistrationCompletePresenter> =
        RegistrationCompletePresenterFactory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.completeButton.setOnClickListener { onContinueClicked(this) }
    }

    // Sets up biometric login when a CIAM id is known, otherwise finishes right away.
    private fun onContinueClicked(fragment: RegistrationCompleteFragment) {
        viewModel.state.ciamId?.also(fragment::loginWithCiamId) ?: fragment.finishRegistration()
    }

    override fun finishRegistration() {
        (hostActivity as LoginActivity).onLoginSuccess(viewModel.state)
    }

    private fun loginWithCiamId(ciamId: String) {
        connectCiam(ciamId, this, object : AuthCallback<EncryptedData> {
            override fun onAuthenticationError() {
                finishRegistration()
            }

            override fun onEnrollmentRequired() {
                finishRegistration()
            }

            override fun onUnavailable() {
                finishRegistration()
            }

            override fun onSuccess(response: EncryptedData) {
                presenter.saveEncryptedData(response)
            }

            override fun onError(e: Exception) {
                finishRegistration()
            }
        })
    }

}
