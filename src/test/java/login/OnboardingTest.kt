package login

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.*
import java.time.Duration

/** Job 5 from the launcher: the onboarding pages, then the new-custom screen, then back to the login screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {
    private fun press(text: String) {
        awaitText(text)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(text)
    }

    @Test fun pagesThroughToTheLoginScreen() {
        launchApp()
        press("How does it work?")
        press("Next")
        press("Next")
        press("Done")
        press("Continue")
        awaitText("How does it work?")
    }
}
