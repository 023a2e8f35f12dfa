/*
 * A dagger Factory with no inputs that returns a new PaymentPrefs on every get(); the static a()
 * is the only way to make it.
 */
package paymentmanager;

import app.payment.cards.PaymentPrefs;
import dagger.internal.Factory;

public final class PaymentPrefsFactory implements Factory<PaymentPrefs> {
  private PaymentPrefsFactory() {
  }

  @Override
  public PaymentPrefs get() {
    return new PaymentPrefs();
  }

  public static PaymentPrefsFactory a() {
    return new PaymentPrefsFactory();
  }
}
