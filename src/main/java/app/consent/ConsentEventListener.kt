/*
 * Connects the headless consent SDK's UI callbacks to saving consent and to the app's flow. Each
 * accept, reject or confirm action from the banner or preference center saves consent with a label
 * naming where it came from. A purpose toggle is forwarded through isPortrait to
 * updatePurposeConsent. Once the SDK reports all its views dismissed, the supplied onAllDismissed
 * callback runs. Display, hide, legitimate-interest and vendor-list events are received but do
 * nothing here.
 */
package app.consent

import app.util.isPortrait
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

class ConsentEventListener(
    private val oneTrustSdk: OTPublishersHeadlessSDK,
    private val onAllDismissed: () -> Unit
) : OTEventListener() {

    override fun onBannerClickedAcceptAll() {
        // The string given to saveConsent names the button that triggered the save, and each
        // handler below passes its own label.
        oneTrustSdk.saveConsent("Banner - Allow All")
    }

    override fun onBannerClickedRejectAll() {
        oneTrustSdk.saveConsent("Banner - Reject All")
    }

    override fun onPreferenceCenterAcceptAll() {
        oneTrustSdk.saveConsent("Preference Center - Allow All")
    }

    override fun onPreferenceCenterConfirmChoices() {
        oneTrustSdk.saveConsent("Preference Center - Confirm")
    }

    override fun onPreferenceCenterRejectAll() {
        oneTrustSdk.saveConsent("Preference Center - Reject All")
    }

    override fun allSDKViewsDismissed(sdkName: String?) {
        // sdkName is not checked, so onAllDismissed runs for any call to this method.
        onAllDismissed()
    }

    override fun onPreferenceCenterPurposeConsentChanged(
        group: String,
        consent: Int
    ) {
        // The raw consent Int is not passed on directly; updatePurposeConsent receives the Boolean
        // that isPortrait returns for it.
        oneTrustSdk.updatePurposeConsent(group, isPortrait(consent))
    }

    override fun onShowBanner(otUIDisplayReason: OTUIDisplayReason?) {}

    override fun onShowPreferenceCenter(otUIDisplayReason: OTUIDisplayReason?) {}

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        groupName: String?,
        p1: Int
    ) {
    }

    override fun onHidePreferenceCenter() {}

    override fun onShowVendorList() {}
    override fun onHideVendorList() {}
    override fun onVendorListVendorConsentChanged(p0: String?, p1: Int) {}
    override fun onVendorListVendorLegitimateInterestChanged(p0: String?, p1: Int) {}
    override fun onVendorConfirmChoices() {}

    override fun onHideBanner() {}

    override fun onSDKNoAction(sdkName: String?) {
        super.onSDKNoAction(sdkName)
    }
}
