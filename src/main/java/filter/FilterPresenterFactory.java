/*
 * Dagger factory that produces a new FulltextResultsPresenterFactory on every get(), wrapping the
 * WorkshopRepository from its provider. FilterFragmentInjector places a presenter factory of this
 * type into FulltextResultsFragment.
 */
package filter;

import app.location.WorkshopRepository;
import dagger.internal.Factory;
import fulltext.FulltextResultsPresenterFactory;
import javax.inject.Provider;

public final class FilterPresenterFactory implements Factory<FulltextResultsPresenterFactory> {
  private final Provider<WorkshopRepository> repository;

  private FilterPresenterFactory(Provider<WorkshopRepository> repository) {
    this.repository = repository;
  }

  @Override
  public FulltextResultsPresenterFactory get() {
    return new FulltextResultsPresenterFactory(repository.get());
  }

  public static FilterPresenterFactory a(Provider<WorkshopRepository> repository) {
    return new FilterPresenterFactory(repository);
  }
}
