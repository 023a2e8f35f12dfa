package login

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (the presenters deliver their results on the main thread). */
fun awaitMain(seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("no result from the backend within $seconds s")
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Signs jan.novak in the way the login screen does; the app's singletons keep the session for the next calls. */
fun signIn(user: String = "jan.novak", password: String = "Heslo123") =
    installHostKeyStore().let { pj.LoginPresenter(pj.LoginReason.LOGIN).mLoginManager.login(user, password).blockingFirst() }
