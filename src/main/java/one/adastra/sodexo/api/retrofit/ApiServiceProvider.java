/*
 * Builds ApiClient instances for dependency injection: get() constructs one from the provided
 * Context, then hands it to ApiServiceInjector to fill in the login preferences.
 */
package one.adastra.sodexo.api.retrofit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.update.LoginPrefs;

public final class ApiServiceProvider implements Factory<ApiClient> {
  private final Provider<Context> contextProvider;
  private final Provider<LoginPrefs> restProvider;

  public ApiServiceProvider(
      Provider<Context> contextProvider,
      Provider<LoginPrefs> restProvider) {
    this.contextProvider = contextProvider;
    this.restProvider = restProvider;
  }

  @Override
  public ApiClient get() {
    // Each call builds a fresh ApiClient; this factory keeps no instance between calls.
    ApiClient instance = newApiService(contextProvider.get());
    // The ApiClient constructor receives only the Context; the login preferences arrive here,
    // after it returns.
    ApiServiceInjector.injectClient(instance, restProvider.get());
    return instance;
  }

  public static ApiServiceProvider create(
      Provider<Context> contextProvider,
      Provider<LoginPrefs> restProvider) {
    return new ApiServiceProvider(contextProvider, restProvider);
  }

  public static ApiClient newApiService(Context context) {
    return new ApiClient(context);
  }
}
