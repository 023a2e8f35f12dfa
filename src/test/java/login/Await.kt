package login

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Runs the main looper until [done] holds (the presenters deliver their results on the main thread). */
fun awaitMain(seconds: Int = 60, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("no result from the backend within $seconds s")
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Signs jan.novak in the way the login screen does; the app's singletons keep the session for the next calls. */
fun signIn(user: String = "jan.novak", password: String = "Heslo123") =
    pj.LoginPresenter(pj.LoginReason.LOGIN).mLoginManager.login(user, password).blockingFirst()

/** What the stand-in backend printed last for [pattern] (codes sent by SMS or post), read from its log as .ci/run writes it. */
fun backendSaid(pattern: Regex, seconds: Int = 60): String {
    val log = File(System.getProperty("backend.log", "target-backend.log"))
    var found: String? = null
    awaitMain(seconds) {
        found = log.takeIf { it.exists() }?.readLines()?.mapNotNull { pattern.find(it)?.groupValues?.get(1) }?.lastOrNull()
        found != null
    }
    return found!!
}
