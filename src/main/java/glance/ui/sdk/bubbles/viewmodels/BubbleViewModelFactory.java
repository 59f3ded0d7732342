package glance.ui.sdk.bubbles.viewmodels;

import glance.internal.content.sdk.GlanceContentManager;
import glance.internal.content.sdk.RateLimiter;
import glance.internal.content.sdk.bubbles.BubbleRepository;
import glance.internal.sdk.commons.CommonsUtils;
import glance.internal.sdk.commons.DeviceInfo;
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor;
import glance.internal.sdk.config.ContentConfigStore;
import glance.mobile.ads.gma.nativeads.GmaNativeAdRegistry;
import glance.render.sdk.config.ConfigValues;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.bubbles.di.BubblesComponent;
import glance.ui.sdk.bubbles.helpers.UserActionHelper;
import glance.ui.sdk.nudge.NudgeManager;
import glance.ui.sdk.utils.AppDispatchers;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Builds a new BubbleViewModel on every get(), reading each dependency from its provider at that
 * moment. The raw Provider type means callers receive Object and must cast.
 */
public final class BubbleViewModelFactory implements Provider {
    public final Provider<BubbleRepository> contentBubblesProvider;

    /**
     * Supplies the GlanceContentManager, the second view-model argument; the FeatureRegistry comes
     * from featureRegistryProvider2.
     */
    public final Provider<GlanceContentManager> featureRegistryProvider;

    public final Provider<ConfigValues> renderConfigProvider;

    public final Provider<CoroutineContext> coroutineContextProvider;

    public final Provider<UserActionHelper> bubbleHelperProvider;

    public final Provider<NudgeManager> nudgeProvider;

    public final Provider<AppDispatchers> uiUtilsProvider;

    public final Provider<ContentConfigStore> contentConfigStoreProvider;

    public final Provider<GmaNativeAdRegistry> adsProvider;

    public final Provider<CommonsUtils> commonsProvider;

    public final Provider<EventBus> eventBusProvider;

    public final Provider<FeatureRegistry> featureRegistryProvider2;

    /**
     * Supplies the DeviceInfo; the ConnectivityMonitor comes from connectivityProvider.
     */
    public final Provider<DeviceInfo> connectivityCommonsProvider;

    public final Provider<ConnectivityMonitor> connectivityProvider;

    /**
     * Supplies the RateLimiter, the last view-model argument.
     */
    public final Provider<RateLimiter> contentSdkProvider;

    /**
     * Most arguments are raw Providers assigned to typed fields without a check. A provider passed
     * in the wrong position still compiles, but it fails with ClassCastException only when get()
     * reads it.
     */
    public BubbleViewModelFactory(Provider contentBubblesProvider,
            Provider featureRegistryProvider,
            Provider renderConfigProvider,
            Provider coroutineContextProvider,
            Provider bubbleHelperProvider, Provider nudgeProvider,
            Provider uiUtilsProvider,
            Provider contentConfigStoreProvider,
            Provider adsProvider, BubblesComponent.ComponentImpl.CommonsUtilsProvider commonsProvider,
            Provider eventBusProvider, Provider featureRegistryProvider2,
            BubblesComponent.ComponentImpl.DeviceInfoProvider connectivityCommonsProvider,
            BubblesComponent.ComponentImpl.ConnectivityMonitorProvider connectivityProvider,
            BubblesComponent.ComponentImpl.RateLimiterProvider contentSdkProvider) {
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

    @Override
    public final Object get() {
        // Each provider's get() may hand out a new or a shared instance, depending on its scope.
        // The values are read in the same order as the constructor arguments.
        BubbleRepository bubbleRepository = this.contentBubblesProvider.get();
        GlanceContentManager contentManager = this.featureRegistryProvider.get();
        ConfigValues renderConfig = this.renderConfigProvider.get();
        CoroutineContext coroutineContext = this.coroutineContextProvider.get();
        UserActionHelper userActionHelper = this.bubbleHelperProvider.get();
        NudgeManager nudgeManager = this.nudgeProvider.get();
        AppDispatchers appDispatchers = this.uiUtilsProvider.get();
        ContentConfigStore contentConfigStore = this.contentConfigStoreProvider.get();
        GmaNativeAdRegistry adRegistry = this.adsProvider.get();
        CommonsUtils commonsUtils = this.commonsProvider.get();
        EventBus eventBus = this.eventBusProvider.get();
        FeatureRegistry featureRegistry = this.featureRegistryProvider2.get();
        DeviceInfo deviceInfo = this.connectivityCommonsProvider.get();

        // Argument order must match the BubbleViewModel constructor. The last two dependencies are
        // read inline, after all the others.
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
