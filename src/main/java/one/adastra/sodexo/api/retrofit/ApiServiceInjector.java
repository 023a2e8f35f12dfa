/*
 * Stores a LoginPrefs into an ApiClient's loginPreferences field after construction.
 */
package one.adastra.sodexo.api.retrofit;

import app.update.LoginPrefs;

public final class ApiServiceInjector {
  public static void injectClient(ApiClient instance, LoginPrefs client) {
    instance.loginPreferences = client;
  }
}
