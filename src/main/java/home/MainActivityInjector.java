/*
 * Field setters for MainActivity: a() sets appReviewManager to a RateAppStore, and b() sets
 * oneTrustSdk to an OTPublishersHeadlessSDK. Each writes one field, so they can run in any order.
 */
package home;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import one.adastra.sodexo.main.activity.MainActivity;
import rateapp.RateAppStore;

public final class MainActivityInjector {
  private MainActivityInjector() {
  }

  public static void a(MainActivity instance, RateAppStore appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }

  public static void b(MainActivity instance, OTPublishersHeadlessSDK oneTrustSdk) {
    instance.oneTrustSdk = oneTrustSdk;
  }
}
