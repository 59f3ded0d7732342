/*
 * Builds a BubbleViewModel for dependency injection. The constructor stores fifteen javax.inject
 * providers. Each get() call asks every provider for one instance and passes the results by
 * position to a new BubbleViewModel. Nothing is cached here, so every call yields a separate view
 * model; whether its dependencies are shared depends on the providers passed in. Callers must pass
 * providers in BubbleViewModel's parameter order, because constructor slot n, field n and argument
 * n all line up.
 */
package glance.ui.sdk.bubbles.viewmodels;

import glance.internal.content.sdk.FetchGlanceUtils;
import glance.internal.content.sdk.InternalContentApi;
import glance.internal.content.sdk.bubbles.BubbleStore;
import glance.internal.sdk.commons.AudioUtils;
import glance.internal.sdk.commons.BatterySaverUtils;
import glance.internal.sdk.commons.connectivity.NetworkStateObserver;
import glance.internal.sdk.config.ContentConfigStore;
import glance.mobile.ads.gma.nativeads.GmaNativeAdManager;
import glance.render.sdk.config.RenderConfigStore;
import glance.sdk.analytics.eventbus.AnalyticsEventBus;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.bubbles.helpers.UserActionHelper;
import glance.ui.sdk.nudge.UserNudgeHandler;
import glance.ui.sdk.settings.HighlightsSettings;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class BubbleViewModelFactory implements Provider {
    /**
     * Each field's generic type, not its name, says what it supplies; its position in get()
     * decides which BubbleViewModel parameter receives it.
     */
    public final Provider<BubbleStore> contentBubblesProvider;

    public final Provider<InternalContentApi> featureRegistryProvider;

    public final Provider<RenderConfigStore> renderConfigProvider;

    public final Provider<CoroutineContext> coroutineContextProvider;

    public final Provider<UserActionHelper> bubbleHelperProvider;

    public final Provider<UserNudgeHandler> nudgeProvider;

    public final Provider<HighlightsSettings> uiUtilsProvider;

    public final Provider<ContentConfigStore> contentConfigStoreProvider;

    public final Provider<GmaNativeAdManager> adsProvider;

    public final Provider<AudioUtils> commonsProvider;

    public final Provider<AnalyticsEventBus> eventBusProvider;

    public final Provider<FeatureRegistry> featureRegistryProvider2;

    public final Provider<BatterySaverUtils> connectivityCommonsProvider;

    public final Provider<NetworkStateObserver> connectivityProvider;

    public final Provider<FetchGlanceUtils> contentSdkProvider;

    /**
     * The parameters are raw Provider types and go into the typed fields through unchecked
     * conversion, so a provider of the wrong element type is accepted here. For the first thirteen
     * fields, such a provider fails with a ClassCastException only where get() assigns its result
     * to a typed local.
     */
    public BubbleViewModelFactory(Provider contentBubblesProvider,
            Provider featureRegistryProvider,
            Provider renderConfigProvider,
            Provider coroutineContextProvider,
            Provider bubbleHelperProvider, Provider nudgeProvider,
            Provider uiUtilsProvider,
            Provider contentConfigStoreProvider,
            Provider adsProvider, Provider commonsProvider,
            Provider eventBusProvider, Provider featureRegistryProvider2,
            Provider connectivityCommonsProvider,
            Provider connectivityProvider,
            Provider contentSdkProvider) {
        this.contentBubblesProvider = contentBubblesProvider;
        this.featureRegistryProvider = featureRegistryProvider;
        this.renderConfigProvider = renderConfigProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.bubbleHelperProvider = bubbleHelperProvider;
        this.nudgeProvider = nudgeProvider;
        this.uiUtilsProvider = uiUtilsProvider;
        this.contentConfigStoreProvider = contentConfigStoreProvider;
        this.adsProvider = adsProvider;
        this.commonsProvider = commonsProvider;
        this.eventBusProvider = eventBusProvider;
        this.featureRegistryProvider2 = featureRegistryProvider2;
        this.connectivityCommonsProvider = connectivityCommonsProvider;
        this.connectivityProvider = connectivityProvider;
        this.contentSdkProvider = contentSdkProvider;
    }

    /**
     * All fifteen providers are called in field order. The thirteen locals are filled top to
     * bottom, and the last two providers are called inside the argument list, which Java evaluates
     * left to right after the locals. If any provider throws, no BubbleViewModel is built and the
     * exception reaches the caller.
     */
    @Override
    public final Object get() {
        BubbleStore bubbleRepository = this.contentBubblesProvider.get();
        InternalContentApi contentManager = this.featureRegistryProvider.get();
        RenderConfigStore renderConfig = this.renderConfigProvider.get();
        CoroutineContext coroutineContext = this.coroutineContextProvider.get();
        UserActionHelper userActionHelper = this.bubbleHelperProvider.get();
        UserNudgeHandler nudgeManager = this.nudgeProvider.get();
        HighlightsSettings appDispatchers = this.uiUtilsProvider.get();
        ContentConfigStore contentConfigStore = this.contentConfigStoreProvider.get();
        GmaNativeAdManager adRegistry = this.adsProvider.get();
        AudioUtils commonsUtils = this.commonsProvider.get();
        AnalyticsEventBus eventBus = this.eventBusProvider.get();
        FeatureRegistry featureRegistry = this.featureRegistryProvider2.get();
        BatterySaverUtils deviceInfo = this.connectivityCommonsProvider.get();

        // Arguments go in by position, so when editing, match each one by its declared type rather
        // than its local name; for example, appDispatchers carries the HighlightsSettings instance
        // and deviceInfo the BatterySaverUtils one.
        return new BubbleViewModel(
                bubbleRepository,
                contentManager, renderConfig,
                coroutineContext,
                userActionHelper,
                nudgeManager,
                appDispatchers,
                contentConfigStore,
                adRegistry,
                commonsUtils,
                eventBus,
                featureRegistry,
                deviceInfo,
                this.connectivityProvider.get(),
                this.contentSdkProvider.get());
    }
}
