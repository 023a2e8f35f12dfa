package one.adastra.sodexo.payment.activity

import android.app.Activity
import android.os.Bundle
import android.os.PersistableBundle
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import app.ui.BaseActivity
import one.adastra.sodexo.application.Application
import app.databinding.RegistrationActivityBinding
import mvp.PresenterFactory
import registrationscreen.RegistrationPresenter
import registrationscreen.RegistrationPresenterImpl
import registrationscreen.RegistrationResult
import registrationscreen.RegistrationView
import sodexo.mobile.R

class RegistrationActivity : BaseActivity<RegistrationPresenter, RegistrationView, RegistrationActivityBinding>(), RegistrationView {

    override fun createBinding(): RegistrationActivityBinding = RegistrationActivityBinding.inflate(layoutInflater)

    override val toolbarId: Int? get() = binding.toolbar.id

    private val navHost = lazy { this.findNavController(R.id.navHostFragmentPayment) }
    private val navController get() = navHost.value

    override fun createPresenterFactory(savedInstanceState: Bundle?): PresenterFactory<RegistrationPresenter> =
        RegistrationPresenterImpl()

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        injectSelf()
        binding.toolbar.setupWithNavController(navController)
    }

    private fun injectSelf() {
        Application.instance.component.activityComponent().inject(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navigatedUp = navController.navigateUp()
        if (!navigatedUp) {
            finish()
        }
        return navigatedUp
    }

    override fun onResult(result: RegistrationResult) {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
