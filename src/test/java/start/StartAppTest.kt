package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.launchApp
import ui.picture
import ui.visibleTexts

/**
 * Starts the app the way Android does: the manifest's launcher activity, through the project's Application.
 * Saves a picture of the first screen to target/start.png and prints the texts on it (README, "Start").
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test fun startsToTheFirstLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is one.adastra.sodexo.application.Application)
        val activity = launchApp().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        picture(activity, "start")
        val texts = visibleTexts(activity.window.decorView)
        println("SCREEN ${activity.javaClass.simpleName} (target/start.png):")
        texts.forEach { println("  $it") }
        assertEquals("one.adastra.sodexo.login.activity.LoginActivity", activity.javaClass.name)
        assertTrue(texts.isNotEmpty())
    }
}
