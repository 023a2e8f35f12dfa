/*
 * Provides a RateAppStore from RateAppStoreFactory.createRateAppStore. dagger's
 * checkNotNullFromProvides throws if the factory returns null, so no null store is ever injected.
 */
package rating;

import android.content.Context;

import app.rating.RateAppStoreFactory;
import app.rating2.RateAppSharedPreferences;
import dagger.internal.Preconditions;
import rateapp.RateAppStore;

public final class RateAppStoreModule {
  private RateAppStoreModule() {
  }

  public static RateAppStore a(RateAppStoreFactory instance, Context context, RateAppSharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.createRateAppStore(context, preferences));
  }
}
