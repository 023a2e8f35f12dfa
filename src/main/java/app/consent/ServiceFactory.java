package app.consent;

import android.content.Context;

import config.ConfigRepository;

import app.devices.DeviceTagRepository;

import ge.c_2;

import gf.a_2;

import app.update.LoginPrefs;

/**
 * A factory for creating AccountRepository objects.
 */
public final class ServiceFactory implements c_2 {

    /** The context provider. */
    private final a_2<Context> contextProvider;

    /** The config provider. */
    private final a_2<ConfigRepository> configProvider;

    /** The cache provider. */
    private final a_2<DeviceTagRepository> cacheProvider;

    /** The session cache wrapper provider. */
    private final a_2<SessionStore> sessionStoreProvider;

    /** The client provider. */
    private final a_2<LoginPrefs> clientProvider;

    /**
     * Instantiates a new AccountRepository factory.
     */
    public ServiceFactory(final a_2<Context> contextProvider, final a_2<ConfigRepository> configProvider,
                          final a_2<DeviceTagRepository> cacheProvider,
                          final a_2<SessionStore> sessionStoreProvider,
                          final a_2<LoginPrefs> clientProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Creates an {@link ServiceFactory}.
     */
    public static ServiceFactory create(final a_2<Context> contextProvider,
                                        final a_2<ConfigRepository> configProvider,
                                        final a_2<DeviceTagRepository> cacheProvider,
                                        final a_2<SessionStore> sessionStoreProvider,
                                        final a_2<LoginPrefs> clientProvider) {
        return new ServiceFactory(contextProvider, configProvider, cacheProvider, sessionStoreProvider, clientProvider);
    }

    /**
     * Creates AccountRepository.
     */
    public static AccountRepository newInstance(final Context context,
                                                final ConfigRepository config,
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
        return newInstance(contextProvider.get(), configProvider.get(), cacheProvider.get(),
                sessionStoreProvider.get(), clientProvider.get());
    }
}
