/*
 * Each call builds a new OTPublishersHeadlessSDK on the application Context returned by
 * AppModuleProviders.c.
 */
package modules;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class AppConfigProvider {
  private AppConfigProvider() {
  }

  public static OTPublishersHeadlessSDK a(AppModule module) {
    return new OTPublishersHeadlessSDK(AppModuleProviders.c(module));
  }
}
