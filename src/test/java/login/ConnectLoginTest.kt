package login

import app.login.SodexoConnectLoginPresenter
import app.login.SodexoConnectLoginView
import one.adastra.sodexo.login.model.LoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import security.auth.EncryptedData
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Job 1: Sodexo Connect sign-in: PKCE challenge, the sign-in page, the deep link back, then the login with the verifier. */
@RunWith(RobolectricTestRunner::class)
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
}
