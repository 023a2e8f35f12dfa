/*
 * Sets the lateinit loginPreferences of a PinSettingsFragment; reading that field before this call
 * throws.
 */
package pin;

import app.update.LoginPrefs;

public final class PinSettingsFragmentInjector {
  private PinSettingsFragmentInjector() {
  }

  public static void a(PinSettingsFragment instance, LoginPrefs loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }
}
