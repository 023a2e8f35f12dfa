/*
 * Dagger factory that creates a new CardTokenRepository from a TokenManager and a
 * PaymentCardRepository on each get call. The private constructor leaves the static a method as
 * the only way to build it.
 */
package cards;

import app.payment.cards.TokenManager;
import app.payment2.PaymentCardRepository;
import app.payment4.CardTokenRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardsRepositoryModule implements Factory<CardTokenRepository> {
  private final Provider<TokenManager> tokens;
  private final Provider<PaymentCardRepository> cards;

  private CardsRepositoryModule(Provider<TokenManager> tokens, Provider<PaymentCardRepository> cards) {
    this.tokens = tokens;
    this.cards = cards;
  }

  @Override
  public CardTokenRepository get() {
    return new CardTokenRepository(tokens.get(), cards.get());
  }

  public static CardsRepositoryModule a(Provider<TokenManager> tokens, Provider<PaymentCardRepository> cards) {
    return new CardsRepositoryModule(tokens, cards);
  }
}
