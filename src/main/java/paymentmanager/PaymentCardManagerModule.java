/*
 * Builds a PaymentCardManager from seven providers as a dagger Factory. The static a() is the only
 * way to make the factory, as the constructor is private, and it stores the providers as given
 * without null checks. Each get() asks every provider once and passes the values to the manager's
 * constructor in the order a() received them. The factory keeps no manager itself, so each get()
 * returns a new one; any caching is left to whatever wraps this factory.
 */
package paymentmanager;

import app.consent.AccountRepository;
import app.galnetra.CardKeyManager;
import app.payment.cards.PaymentCardManager;
import app.payment.cards.TokenManager;
import app.payment2.PaymentCardRepository;
import card.enrollment.CertificateEnroller;
import cardapi.CardService;
import dagger.internal.Factory;
import device.DeviceInfoManager;
import javax.inject.Provider;

public final class PaymentCardManagerModule implements Factory<PaymentCardManager> {
  private final Provider<CardService> cardService;
  private final Provider<CertificateEnroller> enroller;
  private final Provider<CardKeyManager> keys;
  private final Provider<PaymentCardRepository> cards;
  private final Provider<AccountRepository> accounts;
  private final Provider<TokenManager> tokens;
  private final Provider<DeviceInfoManager> deviceInfo;

  private PaymentCardManagerModule(Provider<CardService> cardService, Provider<CertificateEnroller> enroller, Provider<CardKeyManager> keys, Provider<PaymentCardRepository> cards, Provider<AccountRepository> accounts, Provider<TokenManager> tokens, Provider<DeviceInfoManager> deviceInfo) {
    this.cardService = cardService;
    this.enroller = enroller;
    this.keys = keys;
    this.cards = cards;
    this.accounts = accounts;
    this.tokens = tokens;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public PaymentCardManager get() {
    // The providers are read left to right, so a provider whose get() throws ends the build before
    // the later providers are asked.
    return new PaymentCardManager(cardService.get(), enroller.get(), keys.get(), cards.get(), accounts.get(), tokens.get(), deviceInfo.get());
  }

  public static PaymentCardManagerModule a(Provider<CardService> cardService, Provider<CertificateEnroller> enroller, Provider<CardKeyManager> keys, Provider<PaymentCardRepository> cards, Provider<AccountRepository> accounts, Provider<TokenManager> tokens, Provider<DeviceInfoManager> deviceInfo) {
    return new PaymentCardManagerModule(cardService, enroller, keys, cards, accounts, tokens, deviceInfo);
  }
}
