/*
 * A Dagger factory that, on each get, asks its provider for a repository and wraps it in a new
 * WorkshopPresenterFactory. The private constructor leaves the static method a as the only way to
 * create one.
 */
package workshopmap;

import app.location.WorkshopRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import workshop2.WorkshopPresenterFactory;

public final class WorkshopPresenterFactoryModule implements Factory<WorkshopPresenterFactory> {
  private final Provider<WorkshopRepository> repository;

  private WorkshopPresenterFactoryModule(Provider<WorkshopRepository> repository) {
    this.repository = repository;
  }

  @Override
  public WorkshopPresenterFactory get() {
    return new WorkshopPresenterFactory(repository.get());
  }

  public static WorkshopPresenterFactoryModule a(Provider<WorkshopRepository> repository) {
    return new WorkshopPresenterFactoryModule(repository);
  }
}
