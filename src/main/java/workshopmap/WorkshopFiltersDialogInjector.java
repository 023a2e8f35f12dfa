/*
 * Puts the presenter factory into a WorkshopFiltersDialog's field; the static method a does
 * nothing else.
 */
package workshopmap;

import workshop2.WorkshopFilterPresenterFactory;
import workshop2.WorkshopFiltersDialog;

public final class WorkshopFiltersDialogInjector {
  private WorkshopFiltersDialogInjector() {
  }

  public static void a(WorkshopFiltersDialog instance, WorkshopFilterPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
