/*
 * Sets the mLoginManager field of a PhoneConfirmFragment from outside, as that fragment's member
 * injection step.
 */
package phoneconfirm;

import app.login2.PhoneConfirmFragment;
import app.login4.LoginManager;

public final class PhoneConfirmFragmentInjector {
  private PhoneConfirmFragmentInjector() {
  }

  public static void a(PhoneConfirmFragment instance, LoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }
}
