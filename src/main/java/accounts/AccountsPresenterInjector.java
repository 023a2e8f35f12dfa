/*
 * Each static method writes one field of an AccountsPresenter directly: a sets apiServices and b
 * sets paymentManager, with no null check.
 */
package accounts;

import app.accounts.AccountsPresenter;
import app.payment.cards.PaymentCardManager;
import bi.SodexoRepository;

public final class AccountsPresenterInjector {
  private AccountsPresenterInjector() {
  }

  public static void a(AccountsPresenter instance, SodexoRepository apiServices) {
    instance.apiServices = apiServices;
  }

  public static void b(AccountsPresenter instance, PaymentCardManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
