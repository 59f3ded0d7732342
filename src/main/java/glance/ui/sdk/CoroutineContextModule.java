/*
 * Dagger module that hands out coroutine contexts: the shared Default dispatcher for CPU-bound
 * work and the IO dispatcher for blocking calls.
 */
package glance.ui.sdk;

import dagger.Module;
import dagger.Provides;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

@Module
public final class CoroutineContextModule {
    @Provides
    public final CoroutineContext provideDefaultContext() {
        return Dispatchers.getDefault();
    }

    @Provides
    public final CoroutineContext provideBackgroundContext() {
        return Dispatchers.getIO();
    }
}
