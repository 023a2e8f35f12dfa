/*
 * Drives a login screen that opens a browser-based sign-in, protects a returned secret with
 * biometrics and later unlocks that secret to log in again. As the presenter's view, it opens a
 * Custom Tab in showSecretKey, encrypts a secret in openBiometrySetup and decrypts a stored one in
 * showBiometryPrompt, sending each result back to the presenter or to a dialog. The biometry
 * button is rebound by setRetryAction so that a tap repeats whichever biometric step ran last.
 * ExpiryNotifier is set true in onViewCreated and false in onDestroyView. Success is handed to the
 * host LoginActivity.
 */
package one.adastra.sodexo.login.fragment.sodexoconnect.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import security.auth.AuthAction
import security.auth.EncryptedData
import app.ui.BaseMvpFragment
import app.biometric.AuthCallback
import app.biometric.BiometricSecretStore
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import app.login.SodexoConnectLoginFragmentArgs
import app.login.SodexoConnectLoginPresenter
import app.login.SodexoConnectLoginPresenterFactory
import app.login.SodexoConnectLoginView
import errorhandling.ErrorHandler
import app.logging.Logger
import pj.LoginReason
import mvp.PresenterFactory
import app.databinding.FragmentLoginConnectBinding
import one.adastra.sodexo.login.activity.LoginActivity
import one.adastra.sodexo.login.fragment.sodexoone.SodexoOneLoginParams
import one.adastra.sodexo.login.model.LoginResponse
import sodexo.mobile.R
import app.util.ExpiryNotifier
import app.util.launchBiometricEnrollment
import app.util.logBreadcrumb
import app.util.safeNavigate

class SodexoConnectLoginFragment(
    private val delegate: ErrorHandler<LoginActivity>
) : BaseMvpFragment<SodexoConnectLoginPresenter, SodexoConnectLoginView, FragmentLoginConnectBinding>(),
    SodexoConnectLoginView,
    BiometricSecretStore {

    /**
     * No-argument constructor, which Android needs to recreate the fragment; it supplies a new
     * ErrorHandler.
     */
    constructor() : this(ErrorHandler<LoginActivity>())

    /**
     * Navigation arguments; refreshTokenUseCase is passed to the presenter's checkLoginState when
     * the view is created.
     */
    private val viewModel: SodexoConnectLoginFragmentArgs by navArgs()

    override val bindingInflater: (inflater: LayoutInflater, viewGroup: ViewGroup?, attach: Boolean) -> FragmentLoginConnectBinding
        get() = FragmentLoginConnectBinding::inflate

    /**
     * On first creation savedInstanceState is null, so the presenter factory gets a null deep
     * link; after recreation it gets the URI of the deep-link intent the NavController stored in
     * the bundle.
     */
    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<SodexoConnectLoginPresenter> {
        val deepLink = savedInstanceState?.let { bundle ->
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(NavController.KEY_DEEP_LINK_INTENT, Intent::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(NavController.KEY_DEEP_LINK_INTENT) as? Intent
            }
            intent?.data?.toString()
        }
        return SodexoConnectLoginPresenterFactory(deepLink)
    }

    override fun onDestroyView() {
        // Runs before super so the flag is cleared while the view still exists, pairing with
        // setExpired(true) in onViewCreated.
        ExpiryNotifier.setExpired(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Click listeners are attached only while the fragment has an activity.
            activity?.let {
                loginButton.setOnClickListener { presenter.prepareBiometrySetup() }
                createAccountButton.setOnClickListener { openSodexoOneLogin() }
                helpButton.setOnClickListener { navigateToOnboarding() }
            }
        }

        val navController = findNavController()
        // Watches a flag in this back-stack entry's saved state. LiveData replays its latest value
        // to a new observer, so the flag is reset to false before navigating; otherwise recreating
        // the view would open the SodexoOne login again.
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("key.nav.to.connect.account")
            ?.observe(viewLifecycleOwner) { canNavigate ->
                if (canNavigate == true) {
                    navController.currentBackStackEntry
                        ?.savedStateHandle
                        ?.set("key.nav.to.connect.account", false)
                    openSodexoOneLogin()
                }
            }

        // Set before checkLoginState so the flag is already true when the presenter starts.
        ExpiryNotifier.setExpired(true)
        presenter.checkLoginState(viewModel.refreshTokenUseCase)
    }

    /**
     * isInvisible keeps the buttons' layout space, so the screen does not shift while the progress
     * indicator shows.
     */
    override fun showLoading(show: Boolean) = binding.run {
        loadingProgress.isVisible = show
        loginButton.isInvisible = show
        createAccountButton.isInvisible = show
        biometryButton.isInvisible = show
        biometryHintText.isInvisible = show
        biometryTitleText.isInvisible = show
    }

    override fun navigateToOnboarding() {
        val navController = findNavController()
        val direction = SodexoConnectLoginFragmentDirections.createOnboardingAction()
        navController.safeNavigate(direction)
    }

    override fun showMissingCredentials() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.login_biometry_autologin_failed_dialog_message)
            .setPositiveButton(R.string.login_biometry_autologin_failed_dialog_positive_button_label, null)
            .show()
    }

    override fun showSecretKey(codeChallenge: String) {
        // The URL is built from a string resource filled with the code challenge and the LOGIN
        // action value.
        val url = getString(R.string.format_sodexo_connect_url, codeChallenge, AuthAction.LOGIN.value)
        val intent = CustomTabsIntent.Builder().build()

        // With no app able to handle the URL, launchUrl throws ActivityNotFoundException; the
        // error is logged and a dialog shown instead of crashing.
        try {
            intent.launchUrl(requireContext(), url.toUri())
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
            showBrowserUnavailableDialog()
        }
    }

    override fun navigateToHome() {
        val navController = findNavController()
        val direction = SodexoConnectLoginFragmentDirections.createNewCustomAccountAction()
        navController.safeNavigate(direction)
    }

    override fun openBiometrySetup(loginResponse: LoginResponse, secret: String) {
        // Lets the biometry button rerun setup with the same response and secret after a failure.
        setRetryAction { openBiometrySetup(loginResponse, secret) }

        saveSecret(
            secret = secret,
            fragment = this,
            resultHandler = object : AuthCallback<EncryptedData> {
                // Encryption succeeded: the presenter gets the encrypted secret together with the
                // login response.
                override fun onSuccess(result: EncryptedData) {
                    presenter.onBiometrySetupSuccess(result, loginResponse)
                }

                override fun onError(e: Exception) {
                    Logger.error(e)
                    // Both the error and the authentication-error paths offer to continue without
                    // biometry via the failed dialog.
                    showBiometryFailedDialog(loginResponse)
                }

                override fun onAuthenticationError() = showBiometryFailedDialog(loginResponse)

                // No enrolled biometrics: the user can enroll or continue without biometry.
                override fun onEnrollmentRequired() = showBiometryNotEnrolledDialog(loginResponse)

                override fun onUnavailable() = showBiometryUnavailableDialog(loginResponse)
            }
        )
    }

    override fun showNetworkError() {
        Snackbar.make(binding.root, R.string.text_refresh_token_connection_fail, Snackbar.LENGTH_SHORT).show()
    }

    override fun showBiometryPrompt(encryptedData: EncryptedData) {
        logBreadcrumb("Invoking Token refresh")

        // The title and button become visible so the user can repeat the prompt, which the retry
        // action below routes through presenter.refreshToken.
        showBiometryViews()
        setRetryAction { presenter.refreshToken() }

        authenticateAndDecrypt(
            encryptedData = encryptedData,
            fragment = this,
            resultHandler = object : AuthCallback<String> {
                override fun onSuccess(result: String) {
                    logBreadcrumb("Token refresh success")
                    // The decrypted string is the stored secret and goes straight to the presenter
                    // to log in.
                    presenter.loginWithSecret(result)
                }

                override fun onError(e: Exception) {
                    logBreadcrumb("Token refresh error: ${e.message}")
                    // Every hard failure here ends in the same missing-credentials dialog.
                    showMissingCredentials()
                }

                override fun onAuthenticationError() {
                    logBreadcrumb("Token refresh authentication error")
                    showMissingCredentials()
                }

                override fun onEnrollmentRequired() {
                    logBreadcrumb("Token refresh biometry not enrolled")
                    showMissingCredentials()
                }

                override fun onUnavailable() {
                    logBreadcrumb("Token refresh biometry unavailable")
                    showMissingCredentials()
                }

                override fun onAuthenticationFail(errorCode: Int) {
                    logBreadcrumb("Token refresh authentication fail, errorCode: $errorCode")
                    // ERROR_CANCELED shows the hint, a user cancel or the negative button hides
                    // it, and any other code leaves the hint unchanged.
                    when (errorCode) {
                        BiometricPrompt.ERROR_CANCELED -> updateBiometryHint(true)
                        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            updateBiometryHint(false)
                        }
                    }
                }
            }
        )
    }

    override fun onLoginSuccess(loginResponse: LoginResponse) {
        // Hides the buttons while the host finishes; if the host is not a LoginActivity, nothing
        // else happens and the loading state remains.
        showLoading(true)
        (hostActivity as? LoginActivity)?.onLoginSuccess(loginResponse)
    }

    private fun showBiometryViews() = binding.run {
        biometryTitleText.isVisible = true
        biometryButton.isVisible = true
    }

    /**
     * Replaces any earlier listener, so only the most recently set action runs.
     */
    private fun setRetryAction(action: () -> Unit) {
        binding.biometryButton.setOnClickListener { action.invoke() }
    }

    private fun openSodexoOneLogin() {
        val navController = findNavController()
        val direction =
            SodexoConnectLoginFragmentDirections.createLoginSodexoOneAction(
                SodexoOneLoginParams(
                    reason = LoginReason.LOGIN
                )
            )
        navController.safeNavigate(direction)
    }

    // region Dialogs

    private fun showBiometryFailedDialog(loginResponse: LoginResponse) {
        // The positive button finishes login without biometry; the negative one only closes the
        // dialog, leaving the biometry button to retry setup.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.login_biometry_failed_dialog_message)
            .setPositiveButton(R.string.login_biometry_failed_dialog_positive_button_label) { _, _ ->
                onLoginSuccess(loginResponse)
            }
            .setNegativeButton(R.string.login_biometry_failed_dialog_negative_button_label, null)
            .show()
    }

    private fun showBiometryNotEnrolledDialog(loginResponse: LoginResponse) {
        // The positive button starts system biometric enrollment and does not finish login; the
        // negative button finishes login without biometry.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.login_biometry_not_enrolled_dialog_message)
            .setPositiveButton(R.string.login_biometry_not_enrolled_dialog_positive_button_label) { _, _ ->
                activity?.let { it.launchBiometricEnrollment(9898) }
            }
            .setNegativeButton(R.string.login_biometry_not_enrolled_dialog_negative_button_label) { _, _ ->
                onLoginSuccess(loginResponse)
            }
            .show()
    }

    private fun showBiometryUnavailableDialog(loginResponse: LoginResponse) {
        // Only one button, and it finishes login without biometry.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.login_biometry_unavailable_dialog_message)
            .setPositiveButton(R.string.login_biometry_unavailable_dialog_positive_button_label) { _, _ ->
                onLoginSuccess(loginResponse)
            }
            .show()
    }

    private fun showBrowserUnavailableDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.login_browser_unavailable_dialog_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    // endregion

    /**
     * Shows or hides the hint below the biometry button after a failed authentication.
     */
    private fun updateBiometryHint(visible: Boolean) {
        binding.biometryHintText.isVisible = visible
    }

    companion object
}
