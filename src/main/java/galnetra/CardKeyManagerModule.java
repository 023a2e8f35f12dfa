/*
 * Dagger factory that builds a new CardKeyManager on every get() from the Context and
 * AccountRepository providers, which are read only at that moment. Nothing in this class caches
 * the instance it returns, so each call yields a separate manager.
 */
package galnetra;

import android.content.Context;
import app.consent.AccountRepository;
import app.galnetra.CardKeyManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardKeyManagerModule implements Factory<CardKeyManager> {
  private final Provider<Context> context;
  private final Provider<AccountRepository> accounts;

  private CardKeyManagerModule(Provider<Context> context, Provider<AccountRepository> accounts) {
    this.context = context;
    this.accounts = accounts;
  }

  @Override
  public CardKeyManager get() {
    return new CardKeyManager(context.get(), accounts.get());
  }

  public static CardKeyManagerModule a(Provider<Context> context, Provider<AccountRepository> accounts) {
    return new CardKeyManagerModule(context, accounts);
  }
}
