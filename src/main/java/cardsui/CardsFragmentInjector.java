/*
 * Sets a CardsFragment's appReviewManager field to the given RateAppStore.
 */
package cardsui;

import one.adastra.sodexo.payment.cards.CardsFragment;
import rateapp.RateAppStore;

public final class CardsFragmentInjector {
  private CardsFragmentInjector() {
  }

  public static void a(CardsFragment instance, RateAppStore appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }
}
