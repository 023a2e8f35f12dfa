/*
 * A Dagger factory that builds a new API-side WorkshopRepository on every get, using the client
 * its provider returns; the private constructor leaves the static method a as the only way to
 * create one.
 */
package workshopapi;

import app.workshop.api.WorkshopRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import one.adastra.sodexo.api.retrofit.ApiClient;

public final class WorkshopApiModule implements Factory<WorkshopRepository> {
  private final Provider<ApiClient> apiClient;

  private WorkshopApiModule(Provider<ApiClient> apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public WorkshopRepository get() {
    return new WorkshopRepository(apiClient.get());
  }

  public static WorkshopApiModule a(Provider<ApiClient> apiClient) {
    return new WorkshopApiModule(apiClient);
  }
}
