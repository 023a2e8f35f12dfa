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
