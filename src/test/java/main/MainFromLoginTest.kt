package main

import android.hardware.biometrics.BiometricManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import ui.*

/** Jobs 1, 6, 7 from the launcher: Sodexo Connect sign-in on the page (no biometrics), then My accounts with offers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainFromLoginTest {
    @Test fun signedInUserSeesAccountsAndOffers() {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val login = launchApp()
        tap("Log in")
        login.newIntent(signInOnThePage("eva.dvorakova@example.com", "Connect456"))
        tap("Continue")
        val main = launchNext()
        assertEquals("MainActivity", main.get().javaClass.simpleName)
        awaitText("Gastro Pass")
        awaitText("Polední menu")
        picture(main.get(), "main")
        assertTrue(shownTexts().containsAll(listOf("My accounts", "1330.00", "More special offers")))
    }
}
