package glance.ui.sdk;

import dagger.Module;
import dagger.Provides;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.t0;

/**
 * Dagger module for coroutine contexts. Both methods return shared static instances, so every
 * injection gets the same object.
 */
@Module
public final class CoroutineContextModule {
    @Provides
    public final CoroutineContext provideDefaultContext() {
        return t0.b_3;
    }

    @Provides
    public final CoroutineContext provideBackgroundContext() {
        kotlinx.coroutines.scheduling.b scheduler = t0.a_4;
        return kotlinx.coroutines.internal.q.a;
    }
}
