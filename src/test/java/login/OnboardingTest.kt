package login

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ui.*

/** From the launcher: the onboarding pages, then the new-custom screen, then back to the login screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingTest {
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
