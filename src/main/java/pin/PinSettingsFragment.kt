package pin

import app.update.LoginPrefs
import mvp.BasePresenter

/** A presenter that only the generated injector (di/AppInjector.java) names; no screen of this version shows it. */
class PinSettingsFragment : BasePresenter<Any>() {
    lateinit var loginPreferences: LoginPrefs
}
