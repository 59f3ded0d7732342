/*
 * Dagger module that provides whatever KeyguardRequester sits in its public field, null until
 * something assigns it.
 */
package glance.render.sdk.config;

import dagger.Module;
import dagger.Provides;

@Module
public final class StoreModule {
    public KeyguardRequester store;

    @Provides
    public KeyguardRequester provideStore() {
        return this.store;
    }
}
