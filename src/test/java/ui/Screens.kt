package ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import login.awaitMain
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The app as a user starts it: the launcher's intent, through the manifest's launcher activity. */
fun launchApp(): ActivityController<out Activity> {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(cls, Intent(launch)).setup()
}

/** The next activity named [name] that the app starts, launched as Android would. */
fun launchNext(name: String): ActivityController<out Activity> {
    val intent = nextStarted { it.component?.className?.substringAfterLast('.') == name }
    val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    return Robolectric.buildActivity(cls, intent).setup()
}

/** The start that [which] picks, waited for: the app starts activities on its own schedule (others started meanwhile are passed over). */
fun nextStarted(which: (Intent) -> Boolean): Intent {
    var intent: Intent? = null
    awaitMain {
        intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().firstOrNull(which)
        intent != null
    }
    return intent!!
}

/** Every window's root the user sees now (activities and dialogs). */
fun roots(): List<View> = android.view.WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }

fun visibleTexts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun collect(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(root)
    return texts
}

fun shownTexts(): List<String> = roots().flatMap { visibleTexts(it) }

/** The shown views whose text is [text], the newest window first. */
fun findTexts(text: String): List<View> {
    val found = mutableListOf<View>()
    fun find(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.toString() == text) found += v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
    }
    roots().reversed().forEach { find(it) }
    return found
}

fun findText(text: String): View? = findTexts(text).firstOrNull()

/** The control that takes a tap on [view]: the view, or the row that holds it. */
private fun tappable(view: View?): View? = if (view == null || view.isClickable) view else tappable(view.parent as? View)

/** Waits until [text] shows, then taps it (or the row that holds it) as a user does. */
fun tap(text: String, seconds: Int = 60) {
    fun control() = findTexts(text).let { views -> views.firstOrNull { it.isClickable } ?: views.firstNotNullOfOrNull { tappable(it) } }
    awaitMain(seconds) { control()?.isEnabled == true }
    check(control()!!.performClick()) { "\"$text\" does nothing" }
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

fun awaitText(text: String, seconds: Int = 60) = awaitMain(seconds) { findText(text) != null }

/** Taps [text] once the screen has settled (fragment transitions run on the clock). */
fun press(text: String) {
    awaitText(text)
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    tap(text)
}

/** System Back, as the user presses it. */
fun pressBack(activity: Activity) {
    (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** The device's part: a fingerprint enrolled, or no biometrics. */
fun biometrics(available: Boolean) {
    org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(RuntimeEnvironment.getApplication()
        .getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(available)
}

/** Saves what the screen shows to target/[name].png. */
fun picture(activity: Activity, name: String) {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File("target").mkdirs()
    FileOutputStream("target/$name.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The browser's part on the stand-in sign-in page: the custom tab's URL, the form posted, the 302 back to the app. */
fun signInOnThePage(email: String, password: String, phone: String? = null): Intent {
    val tab = nextStarted { it.data != null }
    val page = tab.data!!
    fun e(v: String) = URLEncoder.encode(v, "UTF-8")
    val form = "code_challenge=${e(page.getQueryParameter("code_challenge")!!)}&action=${e(page.getQueryParameter("action")!!)}" +
        "&username=${e(email)}&password=${e(password)}" + (phone?.let { "&phone=${e(it)}" } ?: "")
    val back = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(postForm(page, form)))
        .addCategory(Intent.CATEGORY_BROWSABLE)
    val app = RuntimeEnvironment.getApplication()
    val handler = app.packageManager.queryIntentActivities(back, 0).single().activityInfo
    return back.setClassName(app, handler.name)
}

/** The browser's part: [form] posted to [page] (without its query) as the page's form does; where the 302 sends it. */
fun postForm(page: android.net.Uri, form: String): String {
    val connection = URL(page.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
    connection.instanceFollowRedirects = false
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    connection.outputStream.use { it.write(form.toByteArray()) }
    assertEquals(302, connection.responseCode)
    return connection.getHeaderField("Location")
}

/** Taps the shown view with [id] in [activity] (a bottom tab, an icon without text). */
fun tapId(activity: Activity, id: Int) {
    check(activity.findViewById<View>(id).performClick()) { "view $id does nothing" }
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** From the launcher: Sodexo Connect sign-in on the page, biometrics unavailable, on to MainActivity. */
fun signInToMain(email: String = "eva.dvorakova@example.com", password: String = "Connect456"): ActivityController<out Activity> {
    biometrics(false)
    val login = launchApp()
    tap("Log in")
    login.newIntent(signInOnThePage(email, password))
    tap("Continue")
    return launchNext("MainActivity")
}

/** The device's part: a phone with NFC on, card emulation, and this app as its payment app. */
fun phoneWithNfc() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
    shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
    org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true)
    org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowNfcAdapter>(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    org.robolectric.shadows.ShadowCardEmulation.setDefaultServiceForCategory(android.content.ComponentName(app,
        one.adastra.sodexo.payment.manager.service.SodexoPaymentService::class.java), android.nfc.cardemulation.CardEmulation.CATEGORY_PAYMENT)
}
