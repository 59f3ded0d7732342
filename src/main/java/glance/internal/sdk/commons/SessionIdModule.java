package glance.internal.sdk.commons;

import dagger.Provides;
import dagger.internal.Factory;

/**
 * Provides the session id generator: a new random UUID per session.
 */
@dagger.Module
public final class SessionIdModule {

    @Provides
    public static SessionIdGenerator provideSessionIdGenerator() {
        return new UuidGenerator();
    }

    /** Dagger's shared factory of provideSessionIdGenerator. */
    public static final class SessionIdHolder {
        public static final Factory<SessionIdGenerator> instance = SessionIdModule::provideSessionIdGenerator;

        private SessionIdHolder() {
        }
    }
}
