// Stand-in for the consent SDK (no registry serves it; README, "Stand-ins"): only the members the app calls.
// It shows a plain two-button consent banner and keeps the choice in the app's preferences.
package com.lansano.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the consent choice in a private preferences file and tells registered listeners about
 * banner events. Consent is recorded only by saveConsent, never by the banner buttons themselves.
 */
public class OTPublishersHeadlessSDK {
    private static final String PREFS = "OT_STAND_IN";
    private static final String KEY_CONSENT = "consent";
    private static final String SDK_NAME = "OneTrust";

    private final SharedPreferences prefs;
    private final List<OTEventListener> listeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Nothing to download here: as the real download would, the callback learns on the main looper, after this returns, that the (empty) configuration is ready. */
    public void startSDK(String domainUrl, String domainId, String languageCode, Object params, OTCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSuccess(new OTResponse(SDK_NAME, 200, "stand-in configuration for " + domainId, null)));
    }

    public boolean shouldShowBanner() {
        // Stays true until saveConsent has stored an interaction type; updatePurposeConsent writes
        // other keys and does not affect it.
        return !prefs.contains(KEY_CONSENT);
    }

    public void addEventListener(OTEventListener listener) {
        // Listeners are never removed and duplicates are kept, so a listener added twice receives
        // every event twice.
        listeners.add(listener);
    }

    public void showBannerUI(AppCompatActivity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("This app uses cookies and similar technologies for analytics and marketing.")
                .setPositiveButton("Allow all", (d, which) -> {
                    // Iterates over a copy, so a listener may add listeners during the callback
                    // without a ConcurrentModificationException.
                    for (OTEventListener listener : new ArrayList<>(listeners)) {
                        listener.onBannerClickedAcceptAll();
                    }
                })
                .setNegativeButton("Reject all", (d, which) -> {
                    for (OTEventListener listener : new ArrayList<>(listeners)) {
                        listener.onBannerClickedRejectAll();
                    }
                })
                .setCancelable(false)
                .create();
        // Runs for either button once the dialog closes, calling onHideBanner and then
        // allSDKViewsDismissed on each listener. The dialog cannot be cancelled, so a button is
        // the only way to close it.
        dialog.setOnDismissListener(d -> {
            for (OTEventListener listener : new ArrayList<>(listeners)) {
                listener.onHideBanner();
                listener.allSDKViewsDismissed(SDK_NAME);
            }
        });
        dialog.show();
        // onShowBanner is called after show, so a listener sees the dialog already on screen.
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.onShowBanner(new OTUIDisplayReason(OTUIDisplayReason.SHOW_BANNER));
        }
    }

    public void saveConsent(String interactionType) {
        // apply writes to disk later, but it updates the in-memory values at once, so
        // shouldShowBanner sees the change immediately.
        prefs.edit().putString(KEY_CONSENT, interactionType).apply();
    }

    public void updatePurposeConsent(String groupId, boolean consent) {
        // Each key is "purpose_" plus the group id, so each group keeps its own flag; nothing in
        // this class reads these keys back.
        prefs.edit().putBoolean("purpose_" + groupId, consent).apply();
    }
}
