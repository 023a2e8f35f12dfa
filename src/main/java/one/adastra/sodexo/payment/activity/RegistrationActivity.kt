/*
 * Hosts the registration navigation graph in navHostFragmentPayment and links it to the action
 * bar, whose toolbar id is supplied to the base class. Up navigation goes through the nav
 * controller, and the activity finishes when there is nothing left to go up to. A Completed
 * navigation event ends the flow with RESULT_OK.
 */
package one.adastra.sodexo.payment.activity

import android.app.Activity
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.BaseActivity
import one.adastra.sodexo.application.Application
import app.databinding.RegistrationActivityBinding
import app.registration.RegistrationPresenter
import app.registration.RegistrationPresenterFactory
import app.registration.RegistrationResult
import app.registration.RegistrationView
import mvp.PresenterFactory
import navigation.NavigationEvent
import navigation.NavigationEventHandler
import sodexo.mobile.R

class RegistrationActivity : BaseActivity<RegistrationPresenter, RegistrationView, RegistrationActivityBinding>(), RegistrationView,
    NavigationEventHandler {

    override fun inflateBinding(): RegistrationActivityBinding = RegistrationActivityBinding.inflate(layoutInflater)

    override fun getToolbarId(): Int? = binding.toolbar.id

    /**
     * The lazy delays the fragment lookup and cast until navController is first read, which
     * happens after super.onCreate.
     */
    private val navHost = lazy {
        (supportFragmentManager.findFragmentById(R.id.navHostFragmentPayment) as NavHostFragment).navController
    }
    private val navController get() = navHost.value

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<RegistrationPresenter> =
        RegistrationPresenterFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectSelf()
        setupActionBarWithNavController(navController)
    }

    private fun injectSelf() {
        Application.getInstance().component.activityInjector().injectRegistration(this)
    }

    /**
     * navigateUp() returns false at the graph's start destination. In that case the activity
     * finishes and still returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navigatedUp = navController.navigateUp()
        if (!navigatedUp) {
            finish()
        }
        return navigatedUp
    }

    override fun onNavigationEvent(event: NavigationEvent) {
        // Other navigation events are ignored here.
        if (event == NavigationEvent.Completed) showResult(RegistrationResult.Success)
    }

    /**
     * The result argument is not inspected: any result sets RESULT_OK and finishes.
     */
    override fun showResult(result: RegistrationResult) {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
