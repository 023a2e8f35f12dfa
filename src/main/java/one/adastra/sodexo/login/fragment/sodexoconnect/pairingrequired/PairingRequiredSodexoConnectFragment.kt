/*
 * Runs the pairing-required step by building a LoginPresenter from the navigation arguments and
 * any saved deep link, then reacting to the presenter's LoginView callbacks. The presenter is
 * started with routeOnStart and can be retried from the error card. It switches the screen between
 * a progress state and an error state through setErrorVisible. Each navigation callback maps one
 * presenter outcome to one PairingRequiredDirections action: registration completed, Sodexo
 * Connect login, number choice, PAN verification or back to pairing.
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.pairingrequired

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.AuthStatus
import app.biometric.BiometricSecretStore
import mvp.PresenterFactory
import app.ui.BaseMvpFragment
import app.binding.LoginPresenter
import app.binding.LoginPresenterFactory
import app.binding.LoginView
import app.binding.PairingRequiredFragmentArgs
import app.util.isNotBlank
import one.adastra.sodexo.login.model.LoginResponse
import app.databinding.FragmentPairingRequiredBinding

/**
 * [PairingRequiredSodexoConnectFragment] shows the pairing progress or its error
 * and navigates to the next step of the pairing flow.
 */
class PairingRequiredSodexoConnectFragment :
  BaseMvpFragment<LoginPresenter, LoginView, FragmentPairingRequiredBinding>(),
  LoginView, BiometricSecretStore {

  private val args: PairingRequiredFragmentArgs by navArgs()

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPairingRequiredBinding
    get() = FragmentPairingRequiredBinding::inflate

  override fun createPresenter(bundle: Bundle?): PresenterFactory<LoginPresenter> {
    // Deep link intent saved in the state by the navigation component
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      bundle?.getParcelable("android-support-nav:controller:deepLinkIntent", Intent::class.java)
    } else {
      @Suppress("DEPRECATION")
      bundle?.getParcelable<Parcelable>("android-support-nav:controller:deepLinkIntent") as? Intent
    }
    val deepLinkUrl = intent?.data?.toString()
    return LoginPresenterFactory(
        ciamId = args.ciamId,
        errorMessage = deepLinkUrl ?: args.ciamId?.let { AuthStatus.AUTH_SUCCESS_PAIRING_REQUIRED.value }
    )
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    presenter.routeOnStart()
    binding.run {
      buttonPairingRequiredError.setOnClickListener {
        presenter.retryAfterError()
      }
    }
    showError(args.errorMessage)
  }

  override fun setErrorVisible(isVisible: Boolean, error: String?) {
    binding.run {
      // The progress indicator and the error card are always opposite: showing the error hides
      // progress, and hiding it brings progress back.
      progressPairing.visibility = if (!isVisible) View.VISIBLE else View.GONE
      cardErrorPairing.visibility = if (isVisible) View.VISIBLE else View.GONE
      showError(error)
    }
  }

  private fun showError(error: String?) {
    binding.run {
      textPairingRequiredError.text = error
      // The error text is hidden with GONE whenever isNotBlank reports false for it, so a blank
      // message takes no space in the layout.
      textPairingRequiredError.visibility = if (error.isNotBlank()) {
        View.VISIBLE
      } else {
        View.GONE
      }
    }
  }

  override fun onPairingCompleted(loginResponse: LoginResponse) {
    findNavController().navigate(
      PairingRequiredDirections.actionToRegistrationCompleted(loginResponse)
    )
  }

  override fun showPairingRequired() {
    findNavController().navigate(
      PairingRequiredDirections.actionToLoginSodexoConnect()
    )
  }

  override fun showChooseScreen() {
    findNavController().navigate(
      PairingRequiredDirections.actionToPairingNumbers()
    )
  }

  override fun showNewMobileScreen() {
    findNavController().navigate(
      PairingRequiredDirections.actionToPanVerification()
    )
  }

  override fun showUnauthorized() {
    findNavController().navigate(PairingRequiredDirections.actionToPairing())
  }
}
