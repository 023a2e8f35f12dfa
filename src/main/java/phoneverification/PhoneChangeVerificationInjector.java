/*
 * Assigns an AccountRepository to a PhoneChangeVerificationPresenter's sessionManager field, as
 * that presenter's member injection step.
 */
package phoneverification;

import app.consent.AccountRepository;
import phonechange2.PhoneChangeVerificationPresenter;

public final class PhoneChangeVerificationInjector {
  private PhoneChangeVerificationInjector() {
  }

  public static void a(PhoneChangeVerificationPresenter instance, AccountRepository sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
