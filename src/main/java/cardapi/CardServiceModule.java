/*
 * Dagger factory that creates a new CardService from the current ApiClient on each get call.
 * Instances come only from the static a method.
 */
package cardapi;

import dagger.internal.Factory;
import javax.inject.Provider;
import one.adastra.sodexo.api.retrofit.ApiClient;

public final class CardServiceModule implements Factory<CardService> {
  private final Provider<ApiClient> apiClient;

  private CardServiceModule(Provider<ApiClient> apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public CardService get() {
    return new CardService(apiClient.get());
  }

  public static CardServiceModule a(Provider<ApiClient> apiClient) {
    return new CardServiceModule(apiClient);
  }
}
