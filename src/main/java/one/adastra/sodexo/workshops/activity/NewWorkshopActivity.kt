/*
 * Shows the workshop map after first trying to update the security provider through Play services.
 * If Play services are available, a loading state is shown while the install runs asynchronously.
 * Success replaces the content with the map, and failure shows an error with a reload action. Both
 * callbacks are deferred until the activity is resumed. If Play services are unavailable, the map
 * is shown at once.
 */
package one.adastra.sodexo.workshops.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.ui.BaseActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import kotlinx.coroutines.launch
import mvp.BaseView
import mvp.PresenterFactory
import one.adastra.sodexo.views.LoadingView
import app.ui.base.InjectedFragment
import app.ui.base.InjectedFragmentFactory
import sodexo.mobile.R
import workshop2.MapFragment
import app.databinding.WorkshopsBinding

class NewWorkshopActivity :
    BaseActivity<InjectedFragment, Any, WorkshopsBinding>(),
    BaseView,
    ProviderInstaller.ProviderInstallListener {

    companion object

    /**
     * Set when the map is shown after a successful provider install, and carried across recreation
     * through the saved state.
     */
    private var installProvided = false

    override fun createPresenter(bundle: Bundle?): PresenterFactory<InjectedFragment> = InjectedFragmentFactory()

    override fun inflateBinding(): WorkshopsBinding = WorkshopsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity reloads only when no fragment was restored into R.id.content, so an
        // existing map is not replaced.
        if (savedInstanceState == null) {
            loadWorkshops()
        } else {
            installProvided = savedInstanceState.getBoolean("install_provided")
            if (supportFragmentManager.findFragmentById(R.id.content) == null) loadWorkshops()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("install_provided", installProvided)
    }

    override fun onDestroy() {
        binding.loadingView.release()
        super.onDestroy()
    }

    // Without Play services the security provider cannot be updated, so the map is shown directly
    private fun loadWorkshops() {
        val api = GoogleApiAvailability.getInstance()
        val code = api.isGooglePlayServicesAvailable(this)
        if (code == ConnectionResult.SUCCESS) {
            binding.loadingView.setState(LoadingView.State.LOADING)
            // The result arrives later through onProviderInstalled or onProviderInstallFailed, and
            // the loading state stays visible until then.
            ProviderInstaller.installIfNeededAsync(this, this)
        } else {
            replaceContentFragment(MapFragment.newInstance(), false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is passed first to whichever fragment is now in R.id.content, if there is
        // one, and then to the default handling.
        supportFragmentManager.findFragmentById(R.id.content)?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onProviderInstalled() {
        lifecycleScope.launch {
            // withResumed holds the block until the activity is resumed. This keeps the fragment
            // transaction from running while the activity is stopped and its state may already be
            // saved.
            withResumed {
                installProvided = true
                replaceContentFragment(MapFragment.newInstance(), false)
            }
        }
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        lifecycleScope.launch {
            withResumed {
                with(binding.loadingView) {
                    setState(LoadingView.State.ERROR)
                    setTextErrorMessage(R.string.filter_download_error)
                    // Reload runs the whole availability check and install again.
                    setOnReloadClickListener { loadWorkshops() }
                }
            }
        }
    }
}
