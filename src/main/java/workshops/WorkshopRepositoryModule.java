/*
 * A Dagger factory for the app.location WorkshopRepository. Each get takes one instance from each
 * of its three providers and passes them to the constructor in this order: the API-side
 * repository, the account repository and the filter database.
 */
package workshops;

import app.consent.AccountRepository;
import app.location.WorkshopRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import one.adastra.sodexo.workshops.fragment.filter.FilterDatabase;

public final class WorkshopRepositoryModule implements Factory<WorkshopRepository> {
  /**
   * This type has the same simple name as the built type but comes from app.workshop.api, which is
   * why its name is written in full.
   */
  private final Provider<app.workshop.api.WorkshopRepository> api;
  private final Provider<AccountRepository> accounts;
  private final Provider<FilterDatabase> filters;

  private WorkshopRepositoryModule(Provider<app.workshop.api.WorkshopRepository> api, Provider<AccountRepository> accounts, Provider<FilterDatabase> filters) {
    this.api = api;
    this.accounts = accounts;
    this.filters = filters;
  }

  @Override
  public WorkshopRepository get() {
    return new WorkshopRepository(api.get(), accounts.get(), filters.get());
  }

  public static WorkshopRepositoryModule a(Provider<app.workshop.api.WorkshopRepository> api, Provider<AccountRepository> accounts, Provider<FilterDatabase> filters) {
    return new WorkshopRepositoryModule(api, accounts, filters);
  }
}
