/*
 * Signs in through LoginPresenter with a view that records only success or the error. It runs the
 * main looper until one of them arrives, then checks what the presenter's account repository and
 * the Session singleton hold.
 */
package login

import one.adastra.sodexo.login.model.LoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pj.LoginPresenter
import pj.LoginReason
import pj.LoginView

/** E-mail and password login through the login screen's presenter, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {
    /**
     * Records the two outcomes the tests wait on; every other view callback is ignored.
     */
    private class Screen : LoginView {
        var success = false
        var error: Throwable? = null
        override fun setLoading(value: Boolean) {}
        override fun showError(throwable: Throwable) { error = throwable }
        override fun showLoginSuccess() { success = true }
        override fun showCompleted(login: LoginResponse) {}
        override fun showAlreadyMigrated() {}
        override fun showNewMobile() {}
        override fun showChooseAccount(accountId: String?) {}
    }

    private fun login(user: String, password: String): Pair<Screen, LoginPresenter> {
        val screen = Screen()
        val presenter = LoginPresenter(LoginReason.LOGIN).apply { attachView(screen) }
        presenter.login(user, password)
        // Waits for either outcome; if neither comes, awaitMain fails the test when its timeout
        // runs out.
        awaitMain { screen.success || screen.error != null }
        return screen to presenter
    }

    @Test fun janNovakSignsIn() {
        val (screen, presenter) = login("jan.novak", "Heslo123")
        assertTrue("login failed: ${screen.error}", screen.success)
        val response = presenter.accountRepository.loginResponse
        assertNotNull(response)
        // A successful login leaves the response in the repository with its first employee coded
        // E1001, and a token in the Session singleton.
        assertEquals("E1001", response!!.employee.first().code)
        assertNotNull(app.util.Session.getInstance().token)
    }

    @Test fun wrongPasswordIsRefused() {
        val (screen, presenter) = login("jan.novak", "wrong")
        assertFalse(screen.success)
        assertNotNull(screen.error)
        // A refused login must leave no response stored.
        assertEquals(null, presenter.accountRepository.loginResponse)
    }
}
