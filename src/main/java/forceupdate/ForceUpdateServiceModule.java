/*
 * Dagger factory that constructs nothing itself: each get() asks the provided ApiClient for its
 * ForceUpdateService. Whether repeated calls return one shared instance is decided by ApiClient.
 */
package forceupdate;

import app.api.ForceUpdateService;
import dagger.internal.Factory;
import javax.inject.Provider;
import one.adastra.sodexo.api.retrofit.ApiClient;

public final class ForceUpdateServiceModule implements Factory<ForceUpdateService> {
  private final Provider<ApiClient> apiClient;

  private ForceUpdateServiceModule(Provider<ApiClient> apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public ForceUpdateService get() {
    return apiClient.get().getForceUpdateService();
  }

  public static ForceUpdateServiceModule a(Provider<ApiClient> apiClient) {
    return new ForceUpdateServiceModule(apiClient);
  }
}
