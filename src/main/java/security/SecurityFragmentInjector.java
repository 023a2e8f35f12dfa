/*
 * Writes a LoginPrefs into a HomePresenter's field named router, as a member injection step.
 */
package security;

import app.home.HomePresenter;
import app.update.LoginPrefs;

public final class SecurityFragmentInjector {
  private SecurityFragmentInjector() {
  }

  public static void a(HomePresenter instance, LoginPrefs router) {
    instance.router = router;
  }
}
