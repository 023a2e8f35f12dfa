package login

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.login.SodexoConnectLoginPresenter
import app.login.SodexoConnectLoginView
import one.adastra.sodexo.login.model.LoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import security.auth.EncryptedData
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import ui.launchApp
import ui.launchNext
import ui.tap

/** Job 1: Sodexo Connect sign-in: PKCE challenge, the sign-in page, the deep link back, then the login with the verifier. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectLoginTest {
    private class Screen : SodexoConnectLoginView {
        var challenge: String? = null
        var login: LoginResponse? = null
        var secret: String? = null
        override fun navigateToHome() {}
        override fun navigateToOnboarding() {}
        override fun showMissingCredentials() {}
        override fun showLoading(show: Boolean) {}
        override fun showSecretKey(secret: String) { challenge = secret }
        override fun showBiometryPrompt(data: EncryptedData) {}
        override fun openBiometrySetup(loginResponse: LoginResponse, secret: String) { login = loginResponse; this.secret = secret }
        override fun onLoginSuccess(loginResponse: LoginResponse) {}
        override fun showNetworkError() {}
    }

    /** The browser's part: submits the sign-in page and returns where it sends the browser back to. */
    private fun signInOnThePage(challenge: String, email: String, password: String): String {
        fun e(v: String) = URLEncoder.encode(v, "UTF-8")
        val form = "code_challenge=${e(challenge)}&action=login&username=${e(email)}&password=${e(password)}"
        val connection = URL("http://127.0.0.1:8089/connect/login").openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    @Test fun signsInThroughThePageAndTheDeepLink() {
        val screen = Screen()
        SodexoConnectLoginPresenter(null).apply { attachView(screen) }.prepareBiometrySetup()
        val deepLink = signInOnThePage(screen.challenge!!, "eva.dvorakova@example.com", "Connect456")
        assertTrue(deepLink, deepLink.startsWith("sodexo://connect/auth/success"))

        SodexoConnectLoginPresenter(deepLink).apply { attachView(screen) }.checkLoginState(false)
        awaitMain { screen.login != null }
        val login = screen.login!!
        assertNotNull(login.ciamId)
        assertTrue(screen.secret!!.startsWith(login.ciamId!!))
    }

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
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val login = launchApp()
        tap("Log in")
        login.newIntent(ui.signInOnThePage("eva.dvorakova@example.com", "Connect456"))
        fingerprint(login.get())
        val main = launchNext().get() as app.ui.BaseActivity<*, *, *>
        main.navigateToLogin(true)
        val again = launchNext()
        assertTrue(again.get().intent.getBooleanExtra("SESSION_EXPIRED", false))
        fingerprint(again.get())
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("MainActivity", launchNext().get().javaClass.simpleName)
    }
}
