/*
 * Puts the presenter factory into a MapFragment's field; the static method a does only that
 * assignment.
 */
package workshopmap;

import workshop2.MapFragment;
import workshop2.WorkshopPresenterFactory;

public final class MapFragmentInjector {
  private MapFragmentInjector() {
  }

  public static void a(MapFragment instance, WorkshopPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
