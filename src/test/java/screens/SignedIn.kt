package screens

import android.app.Activity
import org.robolectric.android.controller.ActivityController
import ui.*

/** eva signs in from the launcher on the sign-in page (no biometrics); returns MainActivity showing My accounts. */
fun evaSignedIn(): ActivityController<out Activity> = signInToMain().also { awaitText("Gastro Pass") }

