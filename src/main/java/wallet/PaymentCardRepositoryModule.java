/*
 * Builds a PaymentCardRepository as a dagger Factory from a Context, PaymentPrefs and
 * CardKeyManager provider. The static a() keeps the three providers. Each get() reads each
 * provider once, in that order, and passes the values to a new repository.
 */
package wallet;

import android.content.Context;
import app.galnetra.CardKeyManager;
import app.payment.cards.PaymentPrefs;
import app.payment2.PaymentCardRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentCardRepositoryModule implements Factory<PaymentCardRepository> {
  private final Provider<Context> context;
  private final Provider<PaymentPrefs> prefs;
  private final Provider<CardKeyManager> keys;

  private PaymentCardRepositoryModule(Provider<Context> context, Provider<PaymentPrefs> prefs, Provider<CardKeyManager> keys) {
    this.context = context;
    this.prefs = prefs;
    this.keys = keys;
  }

  @Override
  public PaymentCardRepository get() {
    return new PaymentCardRepository(context.get(), prefs.get(), keys.get());
  }

  public static PaymentCardRepositoryModule a(Provider<Context> context, Provider<PaymentPrefs> prefs, Provider<CardKeyManager> keys) {
    return new PaymentCardRepositoryModule(context, prefs, keys);
  }
}
