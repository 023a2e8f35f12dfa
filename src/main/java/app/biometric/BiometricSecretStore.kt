/*
 * Checks whether the device can authenticate, then shows a BiometricPrompt and encrypts or
 * decrypts a string with the keystore key "SECRET_KEY". On the usual path the cipher is created
 * first and bound to the prompt through a CryptoObject, and the unlocked cipher is used after
 * success. If creating the cipher throws UserNotAuthenticatedException, a prompt without a crypto
 * object is shown instead, and a new cipher is created once it succeeds. Every outcome reaches the
 * caller through AuthCallback, and caught exceptions become onError. Only saveSecret checks
 * availability; authenticateAndDecrypt goes straight to the prompt.
 */
package app.biometric

import android.content.Context
import android.os.Build
import android.security.keystore.UserNotAuthenticatedException
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.isHuaweiDevice
import app.util.logBreadcrumb
import javax.crypto.Cipher
import security.auth.CipherFactory
import security.auth.EncryptedData
import security.auth.KeystoreCipher
import sodexo.mobile.R

/**
 * Every member has a body, so an implementer inherits the whole flow; the private helpers cannot
 * be overridden.
 */
interface BiometricSecretStore {

    fun saveSecret(
        secret: String,
        fragment: Fragment,
        resultHandler: AuthCallback<EncryptedData>
    ) {
        // Uses the same authenticator mask that buildPromptInfo later hands to the prompt, so this
        // check matches what the prompt will accept.
        val result = BiometricManager.from(fragment.requireContext())
            .canAuthenticate(getAuthenticators())
        logBreadcrumb("Result of saveSecret action: $result")

        // Only BIOMETRIC_SUCCESS leads to a prompt; every status not listed, such as a temporarily
        // unavailable sensor, falls into else and reports onUnavailable.
        when (result) {
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                // An unknown status counts as enrollment required on Huawei devices and as
                // unavailable on all others.
                if (isHuaweiDevice()) {
                    resultHandler.onEnrollmentRequired()
                } else {
                    resultHandler.onUnavailable()
                }
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                resultHandler.onEnrollmentRequired()
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                resultHandler.onUnavailable()
            }

            BiometricManager.BIOMETRIC_SUCCESS -> {
                authenticateAndEncrypt(secret, fragment, resultHandler)
            }

            else -> resultHandler.onUnavailable()
        }
    }

    /**
     * The cipher is created before the prompt so that the keystore can refuse it early; that
     * refusal selects the fallback branch.
     */
    private fun authenticateAndEncrypt(
        secret: String,
        fragment: Fragment,
        biometricResultHandler: AuthCallback<EncryptedData>
    ) {
        logBreadcrumb("Preparing to authenticate user")
        val keystoreManager = CipherFactory.create()

        try {
            // Throwing UserNotAuthenticatedException here sends control to the first catch; any
            // other failure goes to onError through the last catch.
            val cipher = keystoreManager.createEncryptCipher("SECRET_KEY")

            val biometricPrompt = createPrompt(
                biometricCallback = createAuthCallback(
                    onSuccess = { result ->
                        encryptAfterAuthentication(
                            keystoreManager,
                            secret,
                            result,
                            biometricResultHandler
                        )
                    },
                    onAuthenticationError = biometricResultHandler::onAuthenticationError,
                    onAuthenticationFail = biometricResultHandler::onAuthenticationFail
                ),
                fragment = fragment
            )
            // The CryptoObject ties this cipher to the authentication; after success the same
            // cipher comes back in result.cryptoObject for encryptAfterAuthentication.
            biometricPrompt.authenticate(buildPromptInfo(fragment.requireContext()), BiometricPrompt.CryptoObject(cipher))

        } catch (ex: UserNotAuthenticatedException) {
            // The key needs a recent user authentication: ask for it without a crypto object
            logBreadcrumb("User not authenticated: ${ex.message}")
            try {
                authenticateWithTimeout(fragment, biometricResultHandler) {
                    encryptAfterTimeout(keystoreManager, secret, biometricResultHandler)
                }
            } catch (ex: Exception) {
                logBreadcrumb("timeout authentication failed: ${ex.message}")
                biometricResultHandler.onError(ex)
            }
        } catch (ex: Exception) {
            // Covers failures while creating the cipher or the prompt, other than the
            // missing-authentication case.
            logBreadcrumb("reading of secret failed: ${ex.message}")
            biometricResultHandler.onError(ex)
        }
    }

    /**
     * Runs only after a prompt without a crypto object has succeeded, so the new cipher relies on
     * that recent authentication. A second failure is reported through onError and is not retried.
     */
    fun encryptAfterTimeout(
        manager: KeystoreCipher,
        secret: String,
        resultHandler: AuthCallback<EncryptedData>
    ) {
        logBreadcrumb("encrypting data after timeout")
        try {
            val cipher: Cipher = manager.createEncryptCipher("SECRET_KEY")
            val encryptedData: EncryptedData = manager.encryptText(secret, cipher)
            resultHandler.onSuccess(encryptedData)
        } catch (ex: Exception) {
            logBreadcrumb("data encryption failed: ${ex.message}")
            resultHandler.onError(ex)
        }
    }

    fun encryptAfterAuthentication(
        manager: KeystoreCipher,
        secret: String,
        authenticationResult: BiometricPrompt.AuthenticationResult,
        resultHandler: AuthCallback<EncryptedData>
    ) {
        logBreadcrumb("encrypting data after biometry read")
        try {
            // If the result carries no crypto object or cipher, the !! throws, and the catch below
            // turns that into onError.
            val cipher = authenticationResult.cryptoObject?.cipher!!
            val encryptedData: EncryptedData = manager.encryptText(secret, cipher)
            resultHandler.onSuccess(encryptedData)
        } catch (ex: Exception) {
            logBreadcrumb("data encryption failed: ${ex.message}")
            resultHandler.onError(ex)
        }
    }


    /**
     * Mirrors the encryption flow with a decrypt cipher, but without a canAuthenticate check, so
     * an unavailable device surfaces as a prompt error or an exception.
     */
    fun authenticateAndDecrypt(
        encryptedData: EncryptedData,
        fragment: Fragment,
        resultHandler: AuthCallback<String>
    ) {
        logBreadcrumb("Preparing to read secret")
        val keystoreManager = CipherFactory.create()

        try {
            // The IV stored with the data must be the one produced at encryption; a different IV
            // makes decryption fail, and that failure is reported through onError.
            val cipher = keystoreManager.createDecryptCipher("SECRET_KEY", encryptedData.initializationVector)

            val biometricPrompt = createPrompt(
                biometricCallback = createAuthCallback(
                    onSuccess = { result ->
                        decryptAfterAuthentication(
                            keystoreManager, encryptedData, result, resultHandler)
                    },
                    onAuthenticationError = resultHandler::onAuthenticationError,
                    onAuthenticationFail = resultHandler::onAuthenticationFail
                ),
                fragment = fragment
            )
            biometricPrompt.authenticate(buildPromptInfo(fragment.requireContext()), BiometricPrompt.CryptoObject(cipher))

        } catch (ex: UserNotAuthenticatedException) {
            // The key needs a recent user authentication: ask for it without a crypto object
            logBreadcrumb("User not authenticated: ${ex.message}")
            try {
                authenticateWithTimeout(fragment, resultHandler) {
                    decryptAfterTimeout(keystoreManager, encryptedData, resultHandler)
                }
            } catch (ex: Exception) {
                logBreadcrumb("timeout authentication failed: ${ex.message}")
                resultHandler.onError(ex)
            }
        } catch (ex: Exception) {
            logBreadcrumb("reading of secret failed: ${ex.message}")
            resultHandler.onError(ex)
        }
    }

    fun decryptAfterAuthentication(
        manager: KeystoreCipher,
        encryptedData: EncryptedData,
        result: BiometricPrompt.AuthenticationResult,
        resultHandler: AuthCallback<String>
    ) {
        try {
            // The ciphertext is held in the field named cipher; the actual Cipher instance comes
            // from the authentication result.
            val encryptedBytes = encryptedData.cipher
            val cipher = result.cryptoObject?.cipher!!
            val decryptedData = manager.decryptText(encryptedBytes, cipher)
            resultHandler.onSuccess(decryptedData)
        } catch (ex: Exception) {
            logBreadcrumb("data decryption failed: ${ex.message}")
            resultHandler.onError(ex)
        }
    }

    /**
     * Creates a fresh decrypt cipher with the stored IV, because the prompt that ran before it
     * carried no crypto object to return one.
     */
    fun decryptAfterTimeout(
        manager: KeystoreCipher,
        encryptedData: EncryptedData,
        resultHandler: AuthCallback<String>
    ) {
        try {
            val cipher = manager.createDecryptCipher("SECRET_KEY", encryptedData.initializationVector)
            val decryptedData = manager.decryptText(encryptedData.cipher, cipher)
            resultHandler.onSuccess(decryptedData)
        } catch (ex: Exception) {
            logBreadcrumb("timeout secret read failed: ${ex.message}")
            resultHandler.onError(ex)
        }
    }

    private fun createPrompt(
        biometricCallback: BiometricPrompt.AuthenticationCallback,
        fragment: Fragment
    ): BiometricPrompt {
        // The main executor makes the prompt callbacks, and so every AuthCallback call made from
        // them, run on the main thread.
        val executor = ContextCompat.getMainExecutor(fragment.requireContext())
        // The prompt is bound to the fragment, so the fragment must be attached, as requireContext
        // above already demands.
        return BiometricPrompt(fragment, executor, biometricCallback)
    }

    private fun createAuthCallback(
        onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        onAuthenticationError: () -> Unit,
        onAuthenticationFail: (Int) -> Unit
    ): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                logBreadcrumb("onAuthenticationError: errorCode: $errorCode, errorString: $errString")
                super.onAuthenticationError(errorCode, errString)
                // ERROR_CANCELED, ERROR_USER_CANCELED and ERROR_NEGATIVE_BUTTON pass their code to
                // onAuthenticationFail. Lockout and every other code call onAuthenticationError
                // with no code, so for example a permanent lockout and an unknown error look the
                // same to the caller.
                when (errorCode) {
                    BiometricPrompt.ERROR_CANCELED -> onAuthenticationFail(errorCode)
                    BiometricPrompt.ERROR_USER_CANCELED -> onAuthenticationFail(errorCode)
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> onAuthenticationFail(errorCode)
                    BiometricPrompt.ERROR_LOCKOUT -> onAuthenticationError()
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> onAuthenticationError()
                    else -> onAuthenticationError()
                }
            }

            /**
             * onAuthenticationFailed is not overridden, so single rejected attempts while the
             * prompt stays open never reach AuthCallback; only success or a final error does.
             */
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                onSuccess(result)
            }
        }
    }

    /**
     * Shows a prompt without a crypto object and runs authenticable only on success; prompt setup
     * failures are caught here and sent to onError.
     */
    private fun authenticateWithTimeout(
        fragment: Fragment,
        biometricResultHandler: AuthCallback<*>,
        authenticable: () -> Unit
    ) {
        try {
            val biometricPrompt = createPrompt(
                biometricCallback = createAuthCallback(
                    onSuccess = { authenticable() },
                    onAuthenticationError = biometricResultHandler::onAuthenticationError,
                    onAuthenticationFail = biometricResultHandler::onAuthenticationFail
                ),
                fragment = fragment
            )
            // No CryptoObject is passed, because the key refused to create a cipher without a
            // recent authentication.
            biometricPrompt.authenticate(buildPromptInfo(fragment.requireContext()))
        } catch (ex: Exception) {
            logBreadcrumb("Timeout authentication failed: ${ex.message}")
            biometricResultHandler.onError(ex)
        }
    }

    // Device credential is accepted next to strong biometrics from Android 11 on
    private fun getAuthenticators(): Int {
        // Build.VERSION_CODES.R is API 30; below it the mask is BIOMETRIC_STRONG alone.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BIOMETRIC_STRONG or DEVICE_CREDENTIAL
        } else {
            BIOMETRIC_STRONG
        }
    }

    private fun buildPromptInfo(context: Context): BiometricPrompt.PromptInfo {
        val authenticators: Int = getAuthenticators()
        val promptInfo: BiometricPrompt.PromptInfo.Builder =
            BiometricPrompt.PromptInfo.Builder().setAllowedAuthenticators(authenticators).setTitle(context.getString(R.string.login_sodexo_connect_biometry_title))
        // BiometricPrompt requires negative button text when device credential is not allowed and
        // rejects it when it is. On API 29 the mask is BIOMETRIC_STRONG, and ANDing it with
        // DEVICE_CREDENTIAL gives 0, so the button is set; on API 30 and later the test is false
        // and no button text is added.
        if ((authenticators and DEVICE_CREDENTIAL) != DEVICE_CREDENTIAL) {
            promptInfo.setNegativeButtonText(context.getString(R.string.login_sodexo_connect_biometry_negative))
        }
        return promptInfo.build()
    }

}
