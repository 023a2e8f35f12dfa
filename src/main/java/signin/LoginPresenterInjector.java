/*
 * Assigns a LoginManager to a LoginPresenter's loginManager field, as member injection done from
 * outside the presenter.
 */
package signin;

import app.login3.LoginPresenter;
import app.login4.LoginManager;

public final class LoginPresenterInjector {
  private LoginPresenterInjector() {
  }

  public static void a(LoginPresenter instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }
}
