// Stand-in for the consent SDK (no registry serves it; README, "Stand-ins"): only the members the app calls.
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

/**
 * Receives consent UI events. Subclasses must implement every callback except onSDKNoAction, which
 * does nothing by default.
 */
public abstract class OTEventListener {
    /**
     * Called right after the banner dialog is shown, with the reason it appeared.
     */
    public abstract void onShowBanner(OTUIDisplayReason reason);

    /**
     * Called when the banner dialog is dismissed, before allSDKViewsDismissed is called on the
     * same listener.
     */
    public abstract void onHideBanner();

    /**
     * Called when the banner's accept button is clicked; the dismissal callbacks follow when the
     * dialog closes.
     */
    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onShowPreferenceCenter(OTUIDisplayReason reason);

    public abstract void onHidePreferenceCenter();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onShowVendorList();

    public abstract void onHideVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int consentStatus);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterestStatus);

    public abstract void onPreferenceCenterPurposeConsentChanged(String groupId, int consentStatus);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String groupId, int legitInterestStatus);

    /**
     * Receives the SDK name as its argument when the banner is dismissed.
     */
    public abstract void allSDKViewsDismissed(String interactionType);

    public void onSDKNoAction(String sdkName) {
    }
}
