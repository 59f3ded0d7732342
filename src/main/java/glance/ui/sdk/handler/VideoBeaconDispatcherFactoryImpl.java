package glance.ui.sdk.handler;

import com.google.android.gms.internal.ads.ww;

import glance.sdk.analytics.eventbus.EventBus;

import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class VideoBeaconDispatcherFactoryImpl implements VideoBeaconDispatcherFactory {
    public final ww dependencies;

    public VideoBeaconDispatcherFactoryImpl(ww dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public VideoBeaconDispatcher createDispatcher(String contextId, Set<Integer> milestonesPercentage) {
        // Both providers are read on every call, so each dispatcher gets whatever they yield at
        // that moment. Nothing is cached in this factory.
        return new VideoBeaconDispatcher(
                (EventBus) ((Provider) dependencies.a).get(),
                (CoroutineContext) ((Provider) dependencies.b).get(),
                contextId,
                milestonesPercentage
        );
    }
}
