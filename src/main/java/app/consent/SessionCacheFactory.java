package app.consent;

import dagger.internal.Factory;

/**
 * A factory for creating SessionCache objects.
 */
public final class SessionCacheFactory implements Factory<SessionStore> {

    /**
     * Gets the instance.
     *
     * @return the instance
     */
    public static SessionCacheFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Creates the instance.
     *
     * @return the session cache
     */
    public static SessionStore createInstance() {
        return new SessionStore();
    }

    /**
     * Gets the object.
     *
     * @return the object
     */
    @Override
    public SessionStore get() {
        return createInstance();
    }

    private static final class InstanceHolder {
        private static final SessionCacheFactory instance = new SessionCacheFactory();

        static SessionCacheFactory getInstance() {
            return instance;
        }
    }

}
