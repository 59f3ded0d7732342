/*
 * Creates an OnlineFeedViewModel for dependency injection. It holds ten typed javax.inject
 * providers and, on each get() call, asks each for one instance and hands the results by position
 * to the view model's constructor. Nothing is cached between calls, so two get() calls produce two
 * separate view models. The constructor parameters carry generic types, so the compiler checks
 * that each provider supplies the type its field declares.
 */
package glance.ui.sdk.bubbles.viewmodels;

import glance.internal.content.sdk.bubbles.BubbleRepository;
import glance.internal.sdk.commons.SessionIdGenerator;
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor;
import glance.internal.sdk.config.ContentConfigStore;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.sdk.online.feed.analytics.OnlineFeedAnalytics;
import glance.sdk.online.feed.data.OnlineFeedRepository;
import glance.ui.sdk.bubbles.helpers.UserActionHelper;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class OnlineFeedViewModelFactory implements Provider {
    public final Provider<OnlineFeedRepository> feedDataProvider;

    public final Provider<OnlineFeedAnalytics> feedAnalyticsProvider;

    public final Provider<CoroutineContext> coroutineContextProvider;

    public final Provider<BubbleRepository> contentBubblesProvider;

    public final Provider<FeatureRegistry> featureRegistryProvider;

    public final Provider<UserActionHelper> bubbleHelperProvider;

    public final Provider<ContentConfigStore> contentConfigStoreProvider;

    public final Provider<EventBus> eventBusProvider;

    public final Provider<SessionIdGenerator> commonsProvider;

    public final Provider<ConnectivityMonitor> connectivityProvider;

    /**
     * The parameter order mirrors the order get() passes values to OnlineFeedViewModel. Providers
     * are stored as given, so a null provider shows up as a NullPointerException in get(), not
     * here.
     */
    public OnlineFeedViewModelFactory(Provider<OnlineFeedRepository> feedDataProvider,
            Provider<OnlineFeedAnalytics> feedAnalyticsProvider,
            Provider<CoroutineContext> coroutineContextProvider,
            Provider<BubbleRepository> contentBubblesProvider,
            Provider<FeatureRegistry> featureRegistryProvider,
            Provider<UserActionHelper> bubbleHelperProvider,
            Provider<ContentConfigStore> contentConfigStoreProvider,
            Provider<EventBus> eventBusProvider, Provider<SessionIdGenerator> commonsProvider,
            Provider<ConnectivityMonitor> connectivityProvider) {
        this.feedDataProvider = feedDataProvider;
        this.feedAnalyticsProvider = feedAnalyticsProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.contentBubblesProvider = contentBubblesProvider;
        this.featureRegistryProvider = featureRegistryProvider;
        this.bubbleHelperProvider = bubbleHelperProvider;
        this.contentConfigStoreProvider = contentConfigStoreProvider;
        this.eventBusProvider = eventBusProvider;
        this.commonsProvider = commonsProvider;
        this.connectivityProvider = connectivityProvider;
    }

    /**
     * Each provider is invoked as Java evaluates the arguments left to right. If one throws, the
     * providers after it are not called and no view model is returned.
     */
    @Override
    public final Object get() {
        return new OnlineFeedViewModel(this.feedDataProvider.get(),
                this.feedAnalyticsProvider.get(),
                this.coroutineContextProvider.get(),
                this.contentBubblesProvider.get(),
                this.featureRegistryProvider.get(),
                this.bubbleHelperProvider.get(),
                this.contentConfigStoreProvider.get(), eventBusProvider.get(),
                this.commonsProvider.get(),
                this.connectivityProvider.get());
    }

}
