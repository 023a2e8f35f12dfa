/*
 * Sets a SpecialOffersPresenter's apiServices field to the given SodexoRepository, as member
 * injection.
 */
package specialoffers;

import bi.SodexoRepository;

public final class SpecialOffersInjector {
  private SpecialOffersInjector() {
  }

  public static void a(SpecialOffersPresenter instance, SodexoRepository apiServices) {
    instance.apiServices = apiServices;
  }
}
