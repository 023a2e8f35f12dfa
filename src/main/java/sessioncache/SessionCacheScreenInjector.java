/*
 * Puts an OnboardingPreferences into an OnboardingPresenter's preferences field, as that
 * presenter's member injection step.
 */
package sessioncache;

import onboarding.OnboardingPreferences;
import onboardingscreen.OnboardingPresenter;

public final class SessionCacheScreenInjector {
  private SessionCacheScreenInjector() {
  }

  public static void a(OnboardingPresenter instance, OnboardingPreferences preferences) {
    instance.preferences = preferences;
  }
}
