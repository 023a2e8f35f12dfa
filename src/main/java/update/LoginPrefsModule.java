/*
 * Dagger factory for LoginPrefs, obtained only through a() because its constructor is private.
 */
package update;

import app.update.LoginPrefs;
import dagger.internal.Factory;

public final class LoginPrefsModule implements Factory<LoginPrefs> {
  private LoginPrefsModule() {
  }

  @Override
  public LoginPrefs get() {
    // Each call builds a fresh LoginPrefs and caches nothing.
    return new LoginPrefs();
  }

  public static LoginPrefsModule a() {
    return new LoginPrefsModule();
  }
}
