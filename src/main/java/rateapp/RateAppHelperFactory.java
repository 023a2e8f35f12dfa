/*
 * A dagger Factory with no inputs that returns a new RateAppSharedPreferences on every get(); the
 * static a() is the only way to make it.
 */
package rateapp;

import app.rating2.RateAppSharedPreferences;
import dagger.internal.Factory;

public final class RateAppHelperFactory implements Factory<RateAppSharedPreferences> {
  private RateAppHelperFactory() {
  }

  @Override
  public RateAppSharedPreferences get() {
    return new RateAppSharedPreferences();
  }

  public static RateAppHelperFactory a() {
    return new RateAppHelperFactory();
  }
}
