/*
 * Hosts the phone-number change navigation graph and starts it at the destination given by the
 * PhoneChangeFlow parcelable from the launching intent. onCreate builds the NavController, then
 * runs injection, then ties the toolbar to the controller. ToolbarVisibilityListener watches each
 * destination change, and up navigation finishes the activity once the graph has nothing left to
 * pop. Screens inside the graph can end the flow with finishWithResult, which reports RESULT_OK to
 * the caller.
 */
package one.adastra.sodexo.phonenumber.activity

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.ui.BaseActivity
import app.ui.getParcelableExtra
import mvp.BaseView
import mvp.PresenterFactory
import one.adastra.sodexo.application.Application
import app.databinding.PhoneNumberActivityBinding
import one.adastra.sodexo.utils.PhoneChangeFlow
import phonechange.PhoneChangeScreen
import phonechange.PhoneChangeScreenFactory
import phonechange.ToolbarVisibilityListener
import sodexo.mobile.R

class PhoneNumberActivity : BaseActivity<PhoneChangeScreen, Any, PhoneNumberActivityBinding>(), BaseView {

    /**
     * Lazy, so the intent is only read on first use. If the extra is missing, error() throws. That
     * first use happens in setupNavController during onCreate, so the activity fails at creation
     * rather than later.
     */
    private val flowParams: Lazy<PhoneChangeFlow> = lazy {
        intent.extras?.getParcelableExtra("PhoneNumberChangeContract.params", PhoneChangeFlow::class.java)
            ?: error("This activity can not start without parameters")
    }

    private val flow: PhoneChangeFlow by flowParams

    private lateinit var navController: NavController

    override fun getToolbarId(): Int? = binding.toolbar.id

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<PhoneChangeScreen> {
        return PhoneChangeScreenFactory()
    }

    override fun inflateBinding(): PhoneNumberActivityBinding {
        return PhoneNumberActivityBinding.inflate(layoutInflater)
    }

    /**
     * The result is set before finish() so the starting screen receives RESULT_OK.
     */
    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The order matters. navController is lateinit and is assigned in setupNavController, so the
     * toolbar setup on the last line would throw if it ran earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavController()
        injectDependencies()
        binding.toolbar.setupWithNavController(navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp() returns false when there is no destination to pop back to. In that case the
        // activity closes itself, and the original false is still returned.
        return navController.navigateUp().also { if (!it) finish() }
    }

    private fun setupNavController() {
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostFragmentPhoneNumber) as NavHostFragment).findNavController()
        val graph = navController.navInflater.inflate(R.xml.nav_graph_phone_number).apply {
            // The start destination is set before the graph is assigned. Assigning the graph
            // navigates straight to its start destination.
            setStartDestination(flow.startDestination)
        }
        navController.graph = graph
        navController.addOnDestinationChangedListener(
            ToolbarVisibilityListener(binding.toolbar)
        )
        this.navController = navController
    }

    private fun injectDependencies() {
        Application.getInstance().getComponent().activityInjector().injectPhoneNumber(this)
    }

}
