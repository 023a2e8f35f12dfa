/*
 * Field setters for pj.LoginPresenter: a() sets mLoginManager and b() sets mLoginPreferences. Each
 * overwrites exactly one field, so they can run in any order.
 */
package loginscreen;

import app.login4.LoginManager;
import app.update.LoginPrefs;
import pj.LoginPresenter;

public final class LoginPresenterMembers {
  private LoginPresenterMembers() {
  }

  public static void a(LoginPresenter instance, LoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }

  public static void b(LoginPresenter instance, LoginPrefs mLoginPreferences) {
    instance.mLoginPreferences = mLoginPreferences;
  }
}
