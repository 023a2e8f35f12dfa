/*
 * Puts an OnboardingPreferences into a NewCustomPresenter's preferences field, as that presenter's
 * member injection step.
 */
package sessionui;

import newcustomscreen.NewCustomPresenter;
import onboarding.OnboardingPreferences;

public final class SessionCacheFragmentInjector {
  private SessionCacheFragmentInjector() {
  }

  public static void a(NewCustomPresenter instance, OnboardingPreferences preferences) {
    instance.preferences = preferences;
  }
}
