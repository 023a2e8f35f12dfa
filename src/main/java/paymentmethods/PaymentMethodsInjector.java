/*
 * Writes a PaymentCardManager straight into a RegistrationPresenter's paymentManager field, as
 * that presenter's member injection step.
 */
package paymentmethods;

import app.payment.cards.PaymentCardManager;
import app.payment.methods.RegistrationPresenter;

public final class PaymentMethodsInjector {
  private PaymentMethodsInjector() {
  }

  public static void a(RegistrationPresenter instance, PaymentCardManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
