/*
 * Dagger factory that builds a new DeviceTagRepository on every get(), using the ApiClient its
 * provider returns at that moment. The private constructor leaves the static a() as the only way
 * to create it.
 */
package devices;

import app.devices.DeviceTagRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import one.adastra.sodexo.api.retrofit.ApiClient;

public final class DeviceTagRepositoryModule implements Factory<DeviceTagRepository> {
  private final Provider<ApiClient> apiClient;

  private DeviceTagRepositoryModule(Provider<ApiClient> apiClient) {
    this.apiClient = apiClient;
  }

  @Override
  public DeviceTagRepository get() {
    return new DeviceTagRepository(apiClient.get());
  }

  public static DeviceTagRepositoryModule a(Provider<ApiClient> apiClient) {
    return new DeviceTagRepositoryModule(apiClient);
  }
}
