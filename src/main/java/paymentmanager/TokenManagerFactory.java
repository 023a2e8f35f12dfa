/*
 * Builds a TokenManager as a dagger Factory: a() keeps a card repository provider and a key
 * manager provider. Each get() reads both of them once, repository first, and returns a new
 * manager.
 */
package paymentmanager;

import app.galnetra.CardKeyManager;
import app.payment.cards.TokenManager;
import app.payment2.PaymentCardRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenManagerFactory implements Factory<TokenManager> {
  private final Provider<PaymentCardRepository> cards;
  private final Provider<CardKeyManager> keys;

  private TokenManagerFactory(Provider<PaymentCardRepository> cards, Provider<CardKeyManager> keys) {
    this.cards = cards;
    this.keys = keys;
  }

  @Override
  public TokenManager get() {
    return new TokenManager(cards.get(), keys.get());
  }

  public static TokenManagerFactory a(Provider<PaymentCardRepository> cards, Provider<CardKeyManager> keys) {
    return new TokenManagerFactory(cards, keys);
  }
}
