package account;

import android.content.Context;
import app.consent.AccountRepository;
import app.consent.SessionStore;
import app.devices.DeviceTagRepository;
import app.update.LoginPrefs;
import bi.SodexoRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountRepositoryModule implements Factory<AccountRepository> {
  private final Provider<Context> context;
  private final Provider<SodexoRepository> repository;
  private final Provider<DeviceTagRepository> deviceTags;
  private final Provider<SessionStore> sessionStore;
  private final Provider<LoginPrefs> prefs;

  private AccountRepositoryModule(Provider<Context> context, Provider<SodexoRepository> repository, Provider<DeviceTagRepository> deviceTags, Provider<SessionStore> sessionStore, Provider<LoginPrefs> prefs) {
    this.context = context;
    this.repository = repository;
    this.deviceTags = deviceTags;
    this.sessionStore = sessionStore;
    this.prefs = prefs;
  }

  @Override
  public AccountRepository get() {
    return new AccountRepository(context.get(), repository.get(), deviceTags.get(), sessionStore.get(), prefs.get());
  }

  public static AccountRepositoryModule a(Provider<Context> context, Provider<SodexoRepository> repository, Provider<DeviceTagRepository> deviceTags, Provider<SessionStore> sessionStore, Provider<LoginPrefs> prefs) {
    return new AccountRepositoryModule(context, repository, deviceTags, sessionStore, prefs);
  }
}
