/*
 * A Dagger factory for the filter dialog's presenter factory. On each get it takes a repository
 * from its provider and returns a new factory holding it. Its instances come only from the static
 * method a.
 */
package workshopmap;

import app.location.WorkshopRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import workshop2.WorkshopFilterPresenterFactory;

public final class WorkshopFilterPresenterFactoryModule implements Factory<WorkshopFilterPresenterFactory> {
  private final Provider<WorkshopRepository> repository;

  private WorkshopFilterPresenterFactoryModule(Provider<WorkshopRepository> repository) {
    this.repository = repository;
  }

  @Override
  public WorkshopFilterPresenterFactory get() {
    return newInstance(repository.get());
  }

  private static WorkshopFilterPresenterFactory newInstance(WorkshopRepository repository) {
    WorkshopFilterPresenterFactory factory = new WorkshopFilterPresenterFactory();
    // The repository goes in through a field, because the factory's constructor takes no
    // arguments.
    factory.workshopDataManager = repository;
    return factory;
  }

  public static WorkshopFilterPresenterFactoryModule a(Provider<WorkshopRepository> repository) {
    return new WorkshopFilterPresenterFactoryModule(repository);
  }
}
