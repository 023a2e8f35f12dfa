/*
 * Hands an OTPublishersHeadlessSDK to a OneTrustActivity by writing its oneTrustSdk field
 * directly, as that activity's member injection step.
 */
package onetrust;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import one.adastra.sodexo.onetrust.OneTrustActivity;

public final class OneTrustActivityInjector {
  private OneTrustActivityInjector() {
  }

  public static void a(OneTrustActivity instance, OTPublishersHeadlessSDK oneTrustSdk) {
    instance.oneTrustSdk = oneTrustSdk;
  }
}
