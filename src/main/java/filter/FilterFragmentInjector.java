/*
 * Writes the presenterFactory field of a FulltextResultsFragment. It must run before the
 * fragment's createPresenter reads that field.
 */
package filter;

import fulltext.FulltextResultsFragment;
import fulltext.FulltextResultsPresenterFactory;

public final class FilterFragmentInjector {
  private FilterFragmentInjector() {
  }

  public static void a(FulltextResultsFragment instance, FulltextResultsPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
