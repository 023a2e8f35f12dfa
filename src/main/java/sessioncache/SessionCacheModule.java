/*
 * A dagger Factory with no inputs that returns a new OnboardingPreferences on every get(); the
 * static a() is the only way to make it.
 */
package sessioncache;

import dagger.internal.Factory;
import onboarding.OnboardingPreferences;

public final class SessionCacheModule implements Factory<OnboardingPreferences> {
  private SessionCacheModule() {
  }

  @Override
  public OnboardingPreferences get() {
    return new OnboardingPreferences();
  }

  public static SessionCacheModule a() {
    return new SessionCacheModule();
  }
}
