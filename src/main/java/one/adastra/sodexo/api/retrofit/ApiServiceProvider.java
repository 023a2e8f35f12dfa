package one.adastra.sodexo.api.retrofit;

import android.content.Context;

import ge.c_2;

import gf.a_2;

import app.update.LoginPrefs;

public final class ApiServiceProvider implements c_2<ApiClient> {
  private final a_2<Context> contextProvider;
  private final a_2<LoginPrefs> restProvider;

  public ApiServiceProvider(
      a_2<Context> contextProvider,
      a_2<LoginPrefs> restProvider) {
    this.contextProvider = contextProvider;
    this.restProvider = restProvider;
  }

  @Override
  public ApiClient get() {
    ApiClient instance = newApiService(contextProvider.get());
    ApiServiceInjector.injectClient(instance, restProvider.get());
    return instance;
  }

  public static ApiServiceProvider create(
      a_2<Context> contextProvider,
      a_2<LoginPrefs> restProvider) {
    return new ApiServiceProvider(contextProvider, restProvider);
  }

  public static ApiClient newApiService(Context context) {
    return new ApiClient(context);
  }
}
