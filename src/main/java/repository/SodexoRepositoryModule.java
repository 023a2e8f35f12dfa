/*
 * A dagger Factory that builds a SodexoRepository around an ApiClient. a() stores the client
 * provider, and each get() asks that provider once and returns a new repository.
 */
package repository;

import bi.SodexoRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import one.adastra.sodexo.api.retrofit.ApiClient;

public final class SodexoRepositoryModule implements Factory<SodexoRepository> {
  private final Provider<ApiClient> apiClient;

  private SodexoRepositoryModule(Provider<ApiClient> apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public SodexoRepository get() {
    return new SodexoRepository(apiClient.get());
  }

  public static SodexoRepositoryModule a(Provider<ApiClient> apiClient) {
    return new SodexoRepositoryModule(apiClient);
  }
}
