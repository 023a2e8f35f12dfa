/*
 * Gives a CardTopUpPresenter its AccountRepository by assigning the presenter's sessionManager
 * field directly.
 */
package addcard;

import app.card.addcard.CardTopUpPresenter;
import app.consent.AccountRepository;

public final class CardTopUpMembers {
  private CardTopUpMembers() {
  }

  public static void a(CardTopUpPresenter instance, AccountRepository sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
