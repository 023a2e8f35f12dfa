/*
 * Builds AccountRepository objects from five injected providers. create wraps the providers in a
 * factory. Each get() call asks every provider for its current value and passes the five values to
 * newInstance, so nothing is cached here and each call yields a new repository. newInstance can
 * also be called directly with ready objects. Its argument order (context, the repository from
 * configProvider, the DeviceTagRepository, the SessionStore, then the LoginPrefs) must stay in
 * step with the AccountRepository constructor.
 */
package app.consent;

import android.content.Context;

import bi.SodexoRepository;

import app.devices.DeviceTagRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.update.LoginPrefs;

/**
 * A factory for creating AccountRepository objects.
 */
public final class ServiceFactory implements Factory<AccountRepository> {

    /** The context provider. */
    private final Provider<Context> contextProvider;

    /** The config provider. */
    private final Provider<SodexoRepository> configProvider;

    /** The cache provider. */
    private final Provider<DeviceTagRepository> cacheProvider;

    /** The session cache wrapper provider. */
    private final Provider<SessionStore> sessionStoreProvider;

    /** The client provider. */
    private final Provider<LoginPrefs> clientProvider;

    /**
     * Instantiates a new AccountRepository factory.
     */
    public ServiceFactory(final Provider<Context> contextProvider, final Provider<SodexoRepository> configProvider,
                          final Provider<DeviceTagRepository> cacheProvider,
                          final Provider<SessionStore> sessionStoreProvider,
                          final Provider<LoginPrefs> clientProvider) {
        // Providers are stored unresolved, so none of the dependencies is created while the
        // factory itself is built; they are fetched only when get() runs.
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Creates an {@link ServiceFactory}.
     */
    public static ServiceFactory create(final Provider<Context> contextProvider,
                                        final Provider<SodexoRepository> configProvider,
                                        final Provider<DeviceTagRepository> cacheProvider,
                                        final Provider<SessionStore> sessionStoreProvider,
                                        final Provider<LoginPrefs> clientProvider) {
        // Static entry point equivalent to the constructor; it adds no checks, so a null provider
        // only fails later when get() dereferences it.
        return new ServiceFactory(contextProvider, configProvider, cacheProvider, sessionStoreProvider, clientProvider);
    }

    /**
     * Creates AccountRepository.
     */
    public static AccountRepository newInstance(final Context context,
                                                final SodexoRepository config,
                                                final DeviceTagRepository cache,
                                                final SessionStore wrapper,
                                                final LoginPrefs client) {
        return new AccountRepository(context, config, cache, wrapper, client);
    }

    /**
     * Gets a AccountRepository instance.
     *
     * @return instance of {@link AccountRepository}
     */
    @Override
    public AccountRepository get() {
        // Each provider is queried in the same order as the parameters of newInstance; whether a
        // provider hands back a shared or a fresh object is decided by that provider.
        return newInstance(contextProvider.get(), configProvider.get(), cacheProvider.get(),
                sessionStoreProvider.get(), clientProvider.get());
    }
}
