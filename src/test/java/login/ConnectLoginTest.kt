package login

import android.app.Activity
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import ui.biometrics
import ui.launchApp
import ui.launchNext
import ui.tap

/** The re-login with the saved secret (the first sign-in from the launcher is in main.MainFromLoginTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectLoginTest {
    /** The finger on the sensor: the prompt's callback gets the crypto object the app passed. */
    private fun fingerprint(activity: Activity) {
        val model = ViewModelProvider(activity as FragmentActivity)[BiometricViewModel::class.java]
        awaitMain { ReflectionHelpers.callInstanceMethod<Any?>(model, "getCryptoObject") != null }
        val crypto = ReflectionHelpers.callInstanceMethod<BiometricPrompt.CryptoObject>(model, "getCryptoObject")
        val result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
            ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto),
            ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
        ReflectionHelpers.callInstanceMethod<BiometricPrompt.AuthenticationCallback>(model, "getClientCallback")
            .onAuthenticationSucceeded(result)
        awaitMain { true }
    }

    /** From the launcher with a fingerprint enrolled; after the session expired, the fingerprint alone signs in again. */
    @Test fun logsInAgainWithTheSavedSecret() {
        biometrics(true)
        val login = launchApp()
        tap("Log in")
        login.newIntent(ui.signInOnThePage("eva.dvorakova@example.com", "Connect456"))
        fingerprint(login.get())
        val main = launchNext("MainActivity").get() as app.ui.BaseActivity<*, *, *>
        main.navigateToLogin(true)
        val again = launchNext("LoginActivity")
        assertTrue(again.get().intent.getBooleanExtra("SESSION_EXPIRED", false))
        fingerprint(again.get())
        // MainActivity again (after the consent screen the first MainActivity opened)
        ui.nextStarted { it.component?.className?.endsWith(".MainActivity") == true }
    }

    /** The prompt that saves the secret times out: the screen says so, and Continue goes on without it. */
    @Test fun aTimedOutPromptLetsTheUserGoOn() {
        biometrics(true)
        val login = launchApp()
        tap("Log in")
        login.newIntent(ui.signInOnThePage("eva.dvorakova@example.com", "Connect456"))
        val model = ViewModelProvider(login.get() as FragmentActivity)[BiometricViewModel::class.java]
        awaitMain { ReflectionHelpers.callInstanceMethod<Any?>(model, "getCryptoObject") != null }
        ReflectionHelpers.callInstanceMethod<BiometricPrompt.AuthenticationCallback>(model, "getClientCallback")
            .onAuthenticationError(BiometricPrompt.ERROR_TIMEOUT, "Timeout")
        ui.awaitText("Biometric login could not be set up.")
        ui.press("Continue")
        launchNext("MainActivity")
    }
}
