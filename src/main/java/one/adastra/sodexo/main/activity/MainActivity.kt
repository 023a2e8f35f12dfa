package one.adastra.sodexo.main.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import app.ui.BaseActivity
import app.ui.WindowStatusBarController
import app.ui.getParcelableExtra as getSerializableCompat
import app.databinding.ActivityMainBinding
import app.logging.Logger
import app.notification.NotificationMessage
import app.notification2.NotificationActions
import app.util.safeNavigate
import review.AppReviewManager
import mvp.PresenterFactory
import one.adastra.sodexo.application.Application
import one.adastra.sodexo.login.model.LoginResponse
import one.adastra.sodexo.onetrust.OneTrustActivity
import one.adastra.sodexo.utils.NotificationParams
import one.adastra.sodexo.utils.PhoneChangeFlow
import phonechange.PhoneChangeResult
import phonechange.PhoneNumberChangeContract
import mainscreen.BottomNavVisibilityListener
import mainscreen.LayoutVisibilityListener
import mainscreen.MainPresenter
import mainscreen.MainPresenterFactory
import mainscreen.MainView
import sodexo.mobile.R
import java.util.Locale
import javax.inject.Inject

class MainActivity : BaseActivity<MainPresenter, MainView, ActivityMainBinding>(), MainView {

    @Inject
    lateinit var oneTrustSdk: OTPublishersHeadlessSDK

    @Inject
    lateinit var appReviewManager: AppReviewManager

    companion object {
        private val topLevelDestinations = setOf(
            R.id.bottom_nav_map,
            R.id.bottom_nav_pay_with_mobile,
            R.id.bottom_nav_more,
            R.id.bottom_nav_my_accounts
        )

        fun notificationIntent(context: Context, notification: NotificationMessage, position: Int): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(BaseActivity.EXTRA_NOTIFICATION, notification)
            intent.putExtra(BaseActivity.EXTRA_POSITION, position)
            return intent
        }

        fun paramsIntent(
            context: Context,
            title: String?,
            message: String?,
            position: Int,
            messageId: Long,
            openNotificationHistory: Boolean
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(BaseActivity.EXTRA_TITLE, title)
            intent.putExtra(BaseActivity.EXTRA_MESSAGE, message)
            intent.putExtra(BaseActivity.EXTRA_POSITION, position)
            intent.putExtra(BaseActivity.EXTRA_MESSAGE_ID, messageId)
            intent.putExtra(BaseActivity.EXTRA_OPEN_HISTORY, openNotificationHistory)
            return intent
        }
    }

    private val phoneChangeLauncher = registerForActivityResult(PhoneNumberChangeContract()) { result ->
        if (result == PhoneChangeResult.Succeeded) {
            presenter.onPhoneChangeSucceeded()
        }
    }

    private val oneTrustLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        requestNotificationPermission()
    }

    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private fun startOneTrust() {
        oneTrustSdk.startSDK(
            "cdn.cookielaw.org",
            getString(R.string.onetrust_mobile_app_id),
            Locale.getDefault().language,
            null,
            object : OTCallback {
                override fun onSuccess(response: OTResponse) {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        if (oneTrustSdk.shouldShowBanner()) {
                            openOneTrust()
                        } else {
                            requestNotificationPermission()
                        }
                    }
                }

                override fun onFailure(response: OTResponse) {
                    Logger.forest.tag("OneTrustManager").log("data failure: $response")
                    requestNotificationPermission()
                }
            }
        )
    }

    private fun openOneTrust() {
        val intent = Intent(applicationContext, OneTrustActivity::class.java)
        oneTrustLauncher.launch(intent)
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } catch (exception: IllegalStateException) {
                Logger.forest.error(exception)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        handleIntentExtras()
    }

    private fun openNotification(messageId: Long) {
        navController.safeNavigate(NotificationActions.factory.create(NotificationParams(messageId)))
    }

    private fun setupNavigation() {
        setSupportActionBar(binding.content.appBar.toolbar)

        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController)

        val appBarConfiguration = AppBarConfiguration
            .Builder(topLevelDestinations)
            .build()
        NavigationUI.setupWithNavController(binding.content.appBar.toolbar, navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(LayoutVisibilityListener(binding.content.appBar.layoutContainer))
        navController.addOnDestinationChangedListener(BottomNavVisibilityListener(binding.bottomNavigationView))
        navController.addOnDestinationChangedListener(WindowStatusBarController(this.window))
    }

    override fun createPresenterFactory(savedInstanceState: Bundle?): PresenterFactory<MainPresenter> {
        return MainPresenterFactory()
    }

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        attachPresenter()
        setupNavigation()

        val extras = intent.extras
        presenter.loginResponse = presenter.loginResponse ?:
            extras?.getSerializableCompat("ARG_LOGIN_RESPONSE", LoginResponse::class.java)
        if (savedInstanceState == null) {
            startOneTrust()
            appReviewManager.requestReview(this)
        }
    }

    private fun handleIntentExtras() {
        val extras = intent.extras
        if (extras != null && intent.hasExtra(BaseActivity.EXTRA_MESSAGE_ID)) {
            if (intent.getBooleanExtra(BaseActivity.EXTRA_OPEN_HISTORY, false)) {
                openNotification(intent.getLongExtra(BaseActivity.EXTRA_MESSAGE_ID, -1L))
            }
            intent.removeExtra(BaseActivity.EXTRA_MESSAGE_ID)
        } else if (extras != null && intent.hasExtra("message_id")) {
            val messageId =
                if (intent.getBooleanExtra(BaseActivity.EXTRA_OPEN_HISTORY, false) || intent.getBooleanExtra(
                        "KEY_SHOULD_OPEN_NOTIFICATIONS_HISTORY",
                        false
                    )
                ) {
                    intent.getLongExtra("message_id", -1L)
                } else {
                    null
                }
            messageId?.let {
                openNotification(it)
            }
            intent.removeExtra("message_id")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val activityStartedFromActivity = extras.getBoolean("ACTIVITY_STARTED_FROM_ACTIVITY")
                val previousIntentExtras = this.intent?.extras
                val loginResponse = previousIntentExtras?.getSerializableCompat("ARG_LOGIN_RESPONSE", LoginResponse::class.java)
                if (loginResponse != null) {
                    intent.putExtra("ARG_LOGIN_RESPONSE", loginResponse)
                }
                if (activityStartedFromActivity) {
                    intent.putExtra("ACTIVITY_STARTED_FROM_ACTIVITY", false)
                }
                this.intent = intent
            }
        }
    }

    override fun launchPhoneNumberChange() {
        phoneChangeLauncher.launch(PhoneChangeFlow.MissingPhoneNumber)
    }

    private fun injectDependencies() {
        Application.instance.component
            .mainActivityComponent()
            .inject(this)
    }

    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
}
