/*
 * Writes the authHelper field of login.LoginPresenter with the given LoginPrefs.
 */
package login;

import app.update.LoginPrefs;

public final class LoginInjector {
  private LoginInjector() {
  }

  public static void a(LoginPresenter instance, LoginPrefs authHelper) {
    instance.authHelper = authHelper;
  }
}
