/*
 * Fills three fields of a SodexoConnectLoginPresenter, one per static method: a() sets the login
 * manager, b() the login preferences and c() the onboarding preferences. The methods are
 * independent of each other, so an injector calls each one it needs, in any order.
 */
package sodexoconnect;

import app.login.SodexoConnectLoginPresenter;
import app.login4.LoginManager;
import app.update.LoginPrefs;
import onboarding.OnboardingPreferences;

public final class SodexoConnectLoginPresenterInjector {
  private SodexoConnectLoginPresenterInjector() {
  }

  public static void a(SodexoConnectLoginPresenter instance, LoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }

  public static void b(SodexoConnectLoginPresenter instance, LoginPrefs mLoginPreferences) {
    instance.mLoginPreferences = mLoginPreferences;
  }

  public static void c(SodexoConnectLoginPresenter instance, OnboardingPreferences mOnboardingSharedPreferences) {
    instance.mOnboardingSharedPreferences = mOnboardingSharedPreferences;
  }
}
