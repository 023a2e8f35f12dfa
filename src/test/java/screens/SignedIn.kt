package screens

import android.app.Activity
import org.robolectric.android.controller.ActivityController
import ui.*

/** eva signs in from the launcher on the sign-in page (no biometrics); returns MainActivity showing My accounts. */
fun evaSignedIn(): ActivityController<out Activity> = signInToMain().also { awaitText("Gastro Pass") }

/** Taps a bottom tab (only the selected one shows its label). */
fun tapTab(main: Activity, id: Int) {
    check(main.findViewById<android.view.View>(id).performClick())
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** System Back, as the user presses it. */
fun pressBack(activity: Activity) {
    (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Taps the list row that shows [text] (the row, not its label, takes the click). */
fun tapRow(text: String) {
    login.awaitMain { findText(text) != null }
    var v: android.view.View = findText(text)!!
    while (!v.isClickable) v = v.parent as android.view.View
    check(v.performClick())
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}
