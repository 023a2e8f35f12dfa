/*
 * Shows the consent SDK's banner in an activity that closes itself once the consent listener fires
 * its callback. onCreate injects the SDK first, then registers the listener, then shows the
 * banner, so the lateinit field is set before either step uses it.
 */
package one.adastra.sodexo.onetrust

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import app.consent.ConsentEventListener
import javax.inject.Inject
import one.adastra.sodexo.application.Application

class OneTrustActivity : AppCompatActivity() {

    /**
     * Set by injectDependencies(); reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var oneTrustSdk: OTPublishersHeadlessSDK

    private fun injectDependencies() = Application.getInstance().getComponent().activityInjector().injectOneTrust(this)

    private fun registerEventListener() {
        oneTrustSdk.addEventListener(ConsentEventListener(oneTrustSdk) {
            finish()
        })
    }

    private fun showBanner() = oneTrustSdk.showBannerUI(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        registerEventListener()
        showBanner()
    }
}
