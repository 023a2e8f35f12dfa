/*
 * Sets the payment card manager field on a card registration OTP presenter.
 */
package cardregistration;

import app.payment.cards.PaymentCardManager;

public final class CardRegistrationOtpInjector {
  private CardRegistrationOtpInjector() {
  }

  public static void a(CardRegistrationOtpPresenter instance, PaymentCardManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
