/*
 * Gives an AccountDetailsPresenter its AccountRepository by assigning the presenter's
 * sessionManager field directly.
 */
package accountdetails;

import app.consent.AccountRepository;

public final class AccountDetailsInjector {
  private AccountDetailsInjector() {
  }

  public static void a(AccountDetailsPresenter instance, AccountRepository sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
