/*
 * Dagger factory that builds a new LoginManager on each get call, asking each of its five
 * providers for a value at that moment. The constructor is private, so the static a method is the
 * only way to make the factory.
 */
package auth;

import app.api.ForceUpdateService;
import app.consent.AccountRepository;
import app.login4.LoginManager;
import app.rating2.RateAppSharedPreferences;
import app.update.LoginPrefs;
import bi.SodexoRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginManagerModule implements Factory<LoginManager> {
  private final Provider<SodexoRepository> repository;
  private final Provider<LoginPrefs> prefs;
  private final Provider<ForceUpdateService> forceUpdate;
  private final Provider<AccountRepository> accounts;
  private final Provider<RateAppSharedPreferences> rateApp;

  /**
   * Holds providers rather than values, so nothing is created until get runs.
   */
  private LoginManagerModule(Provider<SodexoRepository> repository, Provider<LoginPrefs> prefs, Provider<ForceUpdateService> forceUpdate, Provider<AccountRepository> accounts, Provider<RateAppSharedPreferences> rateApp) {
    this.repository = repository;
    this.prefs = prefs;
    this.forceUpdate = forceUpdate;
    this.accounts = accounts;
    this.rateApp = rateApp;
  }

  @Override
  public LoginManager get() {
    // The argument order must match the LoginManager constructor: repository, prefs, force-update
    // service, accounts, then rate-app prefs.
    return new LoginManager(repository.get(), prefs.get(), forceUpdate.get(), accounts.get(), rateApp.get());
  }

  public static LoginManagerModule a(Provider<SodexoRepository> repository, Provider<LoginPrefs> prefs, Provider<ForceUpdateService> forceUpdate, Provider<AccountRepository> accounts, Provider<RateAppSharedPreferences> rateApp) {
    return new LoginManagerModule(repository, prefs, forceUpdate, accounts, rateApp);
  }
}
