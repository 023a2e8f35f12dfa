package one.adastra.sodexo.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.a_2
import app.ui.BaseActivity
import app.ui.WindowStatusBarController
import app.databinding.ActivityLoginBinding
import e1.o_2
import errors.ErrorView
import io.sentry.e3_2
import io.sentry.h4_2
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
import rc.e_2
import rc.s_2
import sodexo.mobile.R
import app.update.ForceUpdatePresenter
import app.update.ForceUpdatePresenterFactory
import app.update.ForceUpdateView
import app.util.Session
import app.util.createForceUpdateDialog
import app.util.getVersionName
import app.util.logBreadcrumb

class LoginActivity : BaseActivity<ForceUpdatePresenter, ForceUpdateView, ActivityLoginBinding>(), ForceUpdateView, ErrorView {

    private lateinit var navController: o_2
    private var returnResultOnly = false

    private val sessionExpired: Boolean by lazy {
        intent.extras?.getBoolean("SESSION_EXPIRED") ?: false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent) {
        val uri = intent.data ?: return

        if (navController.K(intent)) {
            navController.R(uri)
        }
    }

    private fun openMainWithNotification(notification: NotificationMessage?) {
        if (notification != null && !notification.message.isNullOrEmpty()) {
            val requestCode = UUID.randomUUID().leastSignificantBits.toInt()
            if (Session.lazyInstance.isLoggedIn()) {
                startActivity(MainActivity.createIntent(this, notification, requestCode))
                finish()
            } else {
                intent.putExtra(BaseActivity.NOTIFICATION_EXTRA, notification)
            }
        }
    }

    private fun addNotificationExtras(intent: Intent) {
        if (hasGoogleMessageId()) {
            val messageId: Long =
                this.intent.extras?.getString("message_id")?.toLong() ?: -1L
            intent.putExtra("message_id", messageId)
        }

        if (SodexoFirebaseMessagingService.isHistoryType(this.intent?.extras?.getString("type"))) {
            intent.putExtra("KEY_SHOULD_OPEN_NOTIFICATIONS_HISTORY", true)
        }
    }

    override fun inflateBinding(): ActivityLoginBinding =
        ActivityLoginBinding.inflate(layoutInflater)

    private fun retryLoad() {
        presenter.checkForceUpdate(packageManager.getVersionName(packageName))
    }

    private fun showTokenExpiredMessage() {
        if (isSessionExpired()) {
            showMessage(getString(R.string.login_token_expired))
        }
    }

    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragmentLogin) as NavHostFragment
        navController = a_2.a(navHostFragment)
        navController.s0(
            R.navigation.nav_graph_login,
            LoginFragmentArgs(isSessionExpired()).toBundle()
        )

        navController.r(ToolbarNavigationListener(binding.layoutToolbar))
        navController.r(ButtonNavigationListener(binding.buttonLogout))
        navController.r(WindowStatusBarController(window))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()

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
        val event = h4_2()
        event.V("json.toString()", json.toString())
        e3_2.g(event)
    }

    private fun isSessionExpired() = sessionExpired

    override fun onResume() {
        super.onResume()
        presenter.checkForceUpdate(packageManager.getVersionName(packageName))
    }

    override fun onDestroy() {
        binding.loadingView.cleanup()
        super.onDestroy()
    }

    private fun onNavigateUpClick(view: View) {
        navController.a0()
    }

    private fun onLogoutClick(view: View) {
        logBreadcrumb("User clicked logout in Login activity")
        logout()
    }

    // Converts the notification extras to JSON and parses them into a NotificationMessage
    private fun parseNotificationPayload(bundle: Bundle): NotificationMessage? {
        val json = JSONObject()
        for (key in bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        try {
            return e_2().h(json.toString(), NotificationMessage::class.java)
        } catch (s: s_2) {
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
        showSnackBar(message, binding.root)
    }

    override fun showUpdateDialog(title: String?, message: String) {
        createForceUpdateDialog(this, title, message).show()
    }

    override fun showError() {
        binding.loadingView.apply {
            setState(LoadingView.State.ERROR)
            setTextErrorMessage(R.string.filter_download_error)
            setOnReloadClickListener {
                retryLoad()
            }
        }
    }

    fun onLoginSuccess(loginResponse: LoginResponse) {
        if (returnResultOnly) {
            setResult(RESULT_OK, Intent())
            finish()
        } else {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra("ARG_LOGIN_RESPONSE", loginResponse)
            mainIntent.putExtra("ACTIVITY_STARTED_FROM_ACTIVITY", true)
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
                putExtra(BaseActivity.FIRST_EXTRA, env)
                putExtra(BaseActivity.SECOND_EXTRA, username)
                putExtra(BaseActivity.INDEX_EXTRA, loginSource)
            }
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<ForceUpdatePresenter> {
        return ForceUpdatePresenterFactory()
    }
}
