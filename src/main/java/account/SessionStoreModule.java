package account;

import app.consent.SessionStore;
import dagger.internal.Factory;

public final class SessionStoreModule implements Factory<SessionStore> {
  private SessionStoreModule() {
  }

  @Override
  public SessionStore get() {
    return new SessionStore();
  }

  public static SessionStoreModule a() {
    return new SessionStoreModule();
  }
}
