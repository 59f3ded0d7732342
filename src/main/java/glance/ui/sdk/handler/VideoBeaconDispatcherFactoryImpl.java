/*
 * Builds each VideoBeaconDispatcher from injected providers, so the event bus and coroutine
 * context are resolved when a dispatcher is created rather than when the factory is built.
 */
package glance.ui.sdk.handler;

import glance.sdk.analytics.eventbus.EventBus;

import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class VideoBeaconDispatcherFactoryImpl implements VideoBeaconDispatcherFactory {
    public final Provider<EventBus> eventBus;
    public final Provider<CoroutineContext> context;

    public VideoBeaconDispatcherFactoryImpl(Provider<EventBus> eventBus, Provider<CoroutineContext> context) {
        this.eventBus = eventBus;
        this.context = context;
    }

    @Override
    public VideoBeaconDispatcher createDispatcher(String contextId, Set<Integer> milestonesPercentage) {
        // Calls get() on both providers on every call; whether each dispatcher shares an instance
        // depends on how the providers are bound.
        return new VideoBeaconDispatcher(
                eventBus.get(),
                context.get(),
                contextId,
                milestonesPercentage
        );
    }
}
