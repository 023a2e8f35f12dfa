/*
 * Hosts the login navigation graph and checks for a forced update on every resume through the
 * presenter. On launch, a logged-in user opened from a push (an intent with google.message_id)
 * goes straight to MainActivity. Otherwise the activity sets up the toolbar and logout button,
 * shows the expired-session message, and parses the intent extras into a NotificationMessage. That
 * message is forwarded to MainActivity when logged in, or put back on the intent. Deep links are
 * then routed to the navController, which setupNavigation must create before handleDeepLink runs.
 * After a successful login, the activity either returns RESULT_OK or starts MainActivity with the
 * response and notification extras.
 */
package one.adastra.sodexo.login.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.BaseActivity
import app.ui.WindowStatusBarController
import app.databinding.ActivityLoginBinding
import errors.ErrorView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.sentry.Sentry
import io.sentry.SentryEvent
import java.util.UUID
import app.login.SodexoConnectLoginFragmentArgs as LoginFragmentArgs
import navigation.ButtonNavigationListener
import navigation.ToolbarNavigationListener
import app.notification.NotificationMessage
import one.adastra.sodexo.login.model.LoginResponse
import one.adastra.sodexo.main.activity.MainActivity
import one.adastra.sodexo.notification.service.SodexoFirebaseMessagingService
import one.adastra.sodexo.views.LoadingView
import org.json.JSONException
import org.json.JSONObject
import mvp.PresenterFactory
import sodexo.mobile.R
import app.update.ForceUpdatePresenter
import app.update.ForceUpdatePresenterFactory
import app.update.ForceUpdateView
import app.util.Session
import app.util.createForceUpdateDialog
import app.util.getVersionName
import app.util.logBreadcrumb

class LoginActivity : BaseActivity<ForceUpdatePresenter, ForceUpdateView, ActivityLoginBinding>(), ForceUpdateView, ErrorView {

    private lateinit var navController: NavController
    /**
     * Decides in onLoginSuccess between handing RESULT_OK back to the caller and starting the main
     * screen.
     */
    private var returnResultOnly = false

    /**
     * Read once from the launching intent's SESSION_EXPIRED extra on first access. It is false
     * when the extras are missing.
     */
    private val sessionExpired: Boolean by lazy {
        intent.extras?.getBoolean("SESSION_EXPIRED") ?: false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent) {
        // An intent without data is ignored, and Uri.EMPTY is skipped too.
        val uri = intent.data ?: return

        if (uri != Uri.EMPTY) {
            navController.handleDeepLink(intent)
        }
    }

    private fun openMainWithNotification(notification: NotificationMessage?) {
        // Notifications that are null or have a null or empty message are ignored.
        if (notification != null && !notification.message.isNullOrEmpty()) {
            // Truncating the UUID's low 64 bits to Int gives a random request code, taken from the
            // low 32 bits.
            val requestCode = UUID.randomUUID().leastSignificantBits.toInt()
            if (Session.lazyInstance.isLoggedIn()) {
                startActivity(MainActivity.notificationIntent(this, notification, requestCode))
                finish()
            } else {
                // When logged out, the parsed notification is kept on this activity's intent under
                // NOTIFICATION_MESSAGE_KEY.
                intent.putExtra(BaseActivity.NOTIFICATION_MESSAGE_KEY, notification)
            }
        }
    }

    private fun addNotificationExtras(intent: Intent) {
        if (hasGoogleMessageId()) {
            // The string extra is parsed to Long. A missing extra gives -1L.
            val messageId: Long =
                this.intent.extras?.getString("message_id")?.toLong() ?: -1L
            intent.putExtra("message_id", messageId)
        }

        // A marketing-type push adds a flag asking the main screen to open the notifications
        // history.
        if (SodexoFirebaseMessagingService.isMarketing(this.intent?.extras?.getString("type"))) {
            intent.putExtra("KEY_SHOULD_OPEN_NOTIFICATIONS_HISTORY", true)
        }
    }

    override fun inflateBinding(): ActivityLoginBinding =
        ActivityLoginBinding.inflate(layoutInflater)

    private fun retryLoad() {
        // Makes the same force-update check as onResume. It is triggered by the error view's
        // reload button.
        presenter.checkForceUpdate(getVersionName(packageManager, packageName))
    }

    private fun showTokenExpiredMessage() {
        if (isSessionExpired()) {
            showMessage(getString(R.string.login_token_expired))
        }
    }

    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragmentLogin) as NavHostFragment
        navController = navHostFragment.navController
        // The graph starts with arguments that carry the session-expired flag, so the first login
        // screen can react to it.
        navController.setGraph(
            R.xml.nav_graph_login,
            LoginFragmentArgs(isSessionExpired()).toBundle()
        )

        // These three listeners keep the toolbar, the logout button and the status bar in step
        // with each change of destination.
        navController.addOnDestinationChangedListener(ToolbarNavigationListener(binding.layoutToolbar))
        navController.addOnDestinationChangedListener(ButtonNavigationListener(binding.buttonLogout))
        navController.addOnDestinationChangedListener(WindowStatusBarController(window))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()

        // A logged-in launch from a push skips the login UI entirely and finishes this activity.
        if (Session.lazyInstance.isLoggedIn() && hasGoogleMessageId()) {
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("ACTIVITY_STARTED_FROM_ACTIVITY", true)
            }
            addNotificationExtras(intent)
            startActivity(intent)
            finish()
        } else {
            binding.layoutToolbar.setNavigationOnClickListener(this::onNavigateUpClick)
            binding.buttonLogout.setOnClickListener(this::onLogoutClick)

            showTokenExpiredMessage()

            // With no extras the notification is null, so openMainWithNotification does nothing.
            val notification =
                intent?.extras?.let { bundle ->
                    parseNotificationPayload(bundle)
                }
            openMainWithNotification(notification)

            handleDeepLink(intent)
        }
    }

    private fun hasGoogleMessageId(): Boolean =
        !this.intent?.extras?.getString("google.message_id").isNullOrEmpty()

    private fun logJsonError(json: JSONObject) {
        val event = SentryEvent()
        // The whole JSON built from the extras is sent to Sentry as one extra, so the bad payload
        // can be seen.
        event.setExtra("json.toString()", json.toString())
        Sentry.captureEvent(event)
    }

    private fun isSessionExpired() = sessionExpired

    /**
     * Each resume sends the current version name for a force-update check.
     */
    override fun onResume() {
        super.onResume()
        presenter.checkForceUpdate(getVersionName(packageManager, packageName))
    }

    override fun onDestroy() {
        binding.loadingView.cleanup()
        super.onDestroy()
    }

    private fun onNavigateUpClick(view: View) {
        navController.navigateUp()
    }

    private fun onLogoutClick(view: View) {
        logBreadcrumb("User clicked logout in Login activity")
        navigateToLogin(false)
    }

    // Converts the notification extras to JSON and parses them into a NotificationMessage
    private fun parseNotificationPayload(bundle: Bundle): NotificationMessage? {
        val json = JSONObject()
        // Each extra is converted with JSONObject.wrap. A value that wrap cannot convert becomes
        // null, and put with null removes the key. A key that throws is printed and skipped, so
        // one bad extra does not drop the rest.
        for (key in bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        try {
            // Gson maps the JSON keys onto NotificationMessage fields. A syntax error is also
            // reported to Sentry. Both failures show a format message and return null.
            return Gson().fromJson(json.toString(), NotificationMessage::class.java)
        } catch (s: JsonSyntaxException) {
            s.printStackTrace()
            logJsonError(json)
            showMessage(getString(R.string.login_notification_incorrect_format))
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            showMessage(getString(R.string.login_notification_incorrect_format))
        }

        return null
    }

    override fun showLoading() {
        binding.loadingView.setState(LoadingView.State.LOADING)
    }

    override fun hideLoading() {
        binding.loadingView.setState(LoadingView.State.NORMAL)
    }

    override fun showMessage(message: String) {
        showSnackbar(message, binding.root)
    }

    override fun showUpdateDialog(title: String?, message: String) {
        createForceUpdateDialog(this, title, message).show()
    }

    override fun showError() {
        binding.loadingView.apply {
            setState(LoadingView.State.ERROR)
            setTextErrorMessage(R.string.filter_download_error)
            // Reload repeats the force-update check.
            setOnReloadClickListener {
                retryLoad()
            }
        }
    }

    fun onLoginSuccess(loginResponse: LoginResponse) {
        if (returnResultOnly) {
            // The result is sent back with an empty intent and carries no login data.
            setResult(RESULT_OK, Intent())
            finish()
        } else {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra("ARG_LOGIN_RESPONSE", loginResponse)
            mainIntent.putExtra("ACTIVITY_STARTED_FROM_ACTIVITY", true)
            // The notification extras of this activity's launch intent are copied, so a push that
            // led to login still reaches the main screen.
            addNotificationExtras(mainIntent)
            startActivity(mainIntent)
            finish()
        }
    }

    companion object {

        fun createIntent(
            context: Context,
            env: String?,
            username: String?,
            loginSource: Int
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                // env, username and loginSource are stored under the base activity's notification
                // title, default message and id keys.
                putExtra(BaseActivity.NOTIFICATION_TITLE_KEY, env)
                putExtra(BaseActivity.NOTIFICATION_MESSAGE_DEFAULT_KEY, username)
                putExtra(BaseActivity.NOTIFICATION_ID_KEY, loginSource)
            }
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<ForceUpdatePresenter> {
        // The presenter used for the force-update checks and callbacks comes from this factory.
        return ForceUpdatePresenterFactory()
    }
}
