/*
 * Static setters for three CardsPresenter fields: the payment card manager, the payment
 * preferences, and a CardTokenRepository stored in the field named qrManager. Each setter writes
 * one field and nothing else.
 */
package cardsui;

import app.payment.cards.PaymentCardManager;
import app.payment.cards.PaymentPrefs;
import app.payment4.CardTokenRepository;
import one.adastra.sodexo.payment.cards.CardsPresenter;

public final class CardsPresenterMembers {
  private CardsPresenterMembers() {
  }

  public static void a(CardsPresenter instance, PaymentCardManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void b(CardsPresenter instance, PaymentPrefs paymentSharedPreferences) {
    instance.paymentSharedPreferences = paymentSharedPreferences;
  }

  public static void c(CardsPresenter instance, CardTokenRepository qrManager) {
    instance.qrManager = qrManager;
  }
}
