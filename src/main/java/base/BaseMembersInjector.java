/*
 * Static helpers that set the login manager and account repository fields on a presenter. The
 * private constructor prevents instances.
 */
package base;

import app.consent.AccountRepository;
import app.login4.LoginManager;
import mvp.BasePresenter;

public final class BaseMembersInjector {
  private BaseMembersInjector() {
  }

  public static void a(BasePresenter<?> instance, LoginManager baseLoginManager) {
    instance.baseLoginManager = baseLoginManager;
  }

  public static void b(BasePresenter<?> instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
