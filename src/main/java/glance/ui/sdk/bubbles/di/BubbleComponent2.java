/*
 * Assembles the object graph for the bubble screens from seven upstream components and uses it to
 * fill fields of several fragments. A caller gets a Builder from builder(), assigns its public
 * component fields, and calls build(), which hands all seven references to BubbleComponentImpl.
 * That constructor creates its providers in dependency order, collects ten view-model providers
 * into one class-keyed map, and turns that map into the view-model factory provider that the
 * inject methods share. The nested Provider classes each adapt one accessor of an upstream
 * component, passing the result to dagger.internal.e.c before returning it.
 */
package glance.ui.sdk.bubbles.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.g1;
import androidx.lifecycle.i1;

import com.selrofen.base.ui.viewModels.AppViewModelFactory;
import com.selrofen.base.ui.viewModels.UserViewModel;
import com.google.android.gms.internal.ads.ww;
import com.google.gson.Gson;
import com.melravo.playercore.api.caching.CacheRepository;
import com.melravo.playercore.api.util.PlayerState;

import glance.appinstall.sdk.AppInstallAnalytics;
import glance.content.sdk.ContentRepository;
import glance.internal.appinstall.sdk.di.ContextSwitchFactory;
import glance.internal.appinstall.sdk.di.SharedPreferencesSwitchFactory;
import glance.internal.appinstall.sdk.di.ViewModelMapSwitchFactory;
import glance.internal.content.sdk.CategoryAndTransportProvider;
import glance.internal.content.sdk.ContentComponent;
import glance.internal.content.sdk.ContentRegistry;
import glance.internal.content.sdk.GlanceContentManager;
import glance.internal.content.sdk.ProfileAndBeaconProvider;
import glance.internal.content.sdk.RateLimiter;
import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.analytics.ContentAnalyticsFactory;
import glance.internal.content.sdk.bubbles.BubbleRepository;
import glance.internal.content.sdk.nudge.NudgeRepository;
import glance.internal.content.sdk.nudge.upgrade.UpgradeNudgeHelper;
import glance.internal.content.sdk.store.ContentStore;
import glance.internal.content.sdk.store.ContentStoreFactory;
import glance.internal.sdk.commons.BatterySaverConfig;
import glance.internal.sdk.commons.SessionIdGenerator;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.UserStore;
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor;
import glance.internal.sdk.commons.connectivity.di.ConnectivityComponent;
import glance.internal.sdk.commons.media.di.MediaComponent;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ContentConfigStore;
import glance.mobile.ads.analytics.AdsAnalytics;
import glance.mobile.ads.gma.nativeads.GmaNativeAdRegistry;
import glance.render.sdk.InterimScreenHelperImpl;
import glance.render.sdk.RecursiveScreenHelperImpl;
import glance.render.sdk.ViewRenderer;
import glance.render.sdk.config.ConfigValues;
import glance.render.sdk.config.RenderConfig;
import glance.sdk.GameRepository;
import glance.sdk.GameRepositoryFactory;
import glance.sdk.GlanceControl;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.analytics.eventbus.di.GlanceAnalyticsComponent;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.sdk.online.feed.analytics.OnlineFeedAnalytics;
import glance.sdk.online.feed.data.FeedDataRepository;
import glance.sdk.online.feed.di.OnlineFeedComponent;
import glance.ui.sdk.FeatureCheck;
import glance.ui.sdk.FeatureCheckFactory;
import glance.ui.sdk.SdkComponent;
import glance.ui.sdk.activity.GameContainerFragment;
import glance.ui.sdk.activity.GameContainerFragment_MembersInjector;
import glance.ui.sdk.bubbles.di.modules.BubbleModule;
import glance.ui.sdk.bubbles.helpers.UserActionHelper;
import glance.ui.sdk.bubbles.helpers.UserActionHelperFactory;
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel;
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModelFactory;
import glance.ui.sdk.bubbles.viewmodels.ChildLockViewModel;
import glance.ui.sdk.bubbles.viewmodels.ChildLockViewModelFactory;
import glance.ui.sdk.bubbles.viewmodels.GamesViewModel;
import glance.ui.sdk.bubbles.viewmodels.NudgeTabInfoFactory;
import glance.ui.sdk.bubbles.viewmodels.NudgeViewModel;
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel;
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModelFactory;
import glance.ui.sdk.bubbles.viewmodels.SdkViewModelFactory;
import glance.ui.sdk.bubbles.views.followCreators.FollowCreatorsViewModel;
import glance.ui.sdk.bubbles.views.followCreators.FollowCreatorsViewModelFactory;
import glance.ui.sdk.bubbles.views.intro.HighlightsIntroViewModel;
import glance.ui.sdk.bubbles.views.intro.IntroViewModelProvider;
import glance.ui.sdk.fragment.DynamicWebFragment;
import glance.ui.sdk.fragment.GameFragment;
import glance.ui.sdk.fragment.GameFragment_MembersInjector;
import glance.ui.sdk.fragment.WebGameFragment;
import glance.ui.sdk.handler.VideoBeaconDispatcherFactoryImpl;
import glance.ui.sdk.media.MediaLoader;
import glance.ui.sdk.navigation.TabNavigationState;
import glance.ui.sdk.nudge.NudgeManager;
import glance.ui.sdk.profile.domain.MenuUseCaseProvider;
import glance.ui.sdk.profile.domain.ProfileDataSource;
import glance.ui.sdk.profile.domain.ProfileItemRepository;
import glance.ui.sdk.profile.domain.ProfileLocalSource;
import glance.ui.sdk.profile.presentation.GlanceMenuFragment;
import glance.ui.sdk.profile.presentation.ProfileViewModel;
import glance.ui.sdk.profile.presentation.ProfileViewModelProvider;
import glance.ui.sdk.profile.presentation.ProfileViewModel_MembersInjector;
import glance.ui.sdk.utils.ActivityResolverImpl;
import glance.ui.sdk.utils.AppInstallHelper;
import glance.ui.sdk.utils.FeedTextSource;
import glance.ui.sdk.utils.FollowCreatorNudgeSettings;
import glance.ui.sdk.utils.PreferenceHelper;
import glance.ui.sdk.utils.UiHelper;
import glance.ui.sdk.utils.UtilsFactory;
import glance.ui.sdk.webUi.WebUiViewModel;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds builder() and the two nested classes; the private constructor keeps other classes from
 * creating instances of it.
 */
public final class BubbleComponent2 {

    private BubbleComponent2() {
    }

    /**
     * Returns a fresh Builder whose seven component fields all start as null, so each must be
     * assigned before build() passes them on.
     */
    public static Builder builder() {
        return new Builder(0);
    }

    /**
     * Gathers the upstream components as plain public fields with no setters, so callers assign
     * them directly before calling build().
     */
    public static final class Builder {
        /**
         * Passed to the constructor as bubbleModule and used as the source of many factories, such
         * as context, application, coroutine context, resources, Gson and the content repository.
         */
        public BubbleModule bubbleModule;

        /**
         * Becomes contentComponent in the graph; it supplies shared preferences, bubble
         * repository, content registry, config store, content manager, config API, user store,
         * analytics sink, user id and game helper and settings.
         */
        public ContentComponent contentModule;

        /**
         * Becomes sdkComponent; it supplies the feature registry, render config, both screen
         * helpers, user manager, battery saver config, config values, app install analytics and
         * activity resolver.
         */
        public SdkComponent appModule;

        /**
         * Becomes analyticsComponent; it supplies the analytics EventBus and the session id
         * generator.
         */
        public GlanceAnalyticsComponent analyticsModule;

        /**
         * Not kept as a field of the built graph; the constructor reads it once, to create the
         * feed data and feed analytics adapters.
         */
        public OnlineFeedComponent onlineFeedModule;

        /**
         * Supplies the cache repository and player state that feed MediaLoaderFactory.
         */
        public MediaComponent mediaModule;

        /**
         * Supplies the connectivity monitor to BubbleViewModelFactory, OnlineFeedViewModelFactory
         * and two inject methods.
         */
        public ConnectivityComponent connectivityModule;

        /**
         * The int argument is ignored; builder() passes 0, and this constructor delegates to the
         * private no-argument one.
         */
        public Builder(int unused) {
            this();
        }

        private Builder() {
        }

        /**
         * Each field is handed to dagger.internal.e.a together with its class, in the fixed order
         * below, and then the same seven references go to BubbleComponentImpl. Calling build()
         * twice on one Builder yields two separate graphs that share the same upstream components.
         */
        public final BubbleComponentImpl build() {
            dagger.internal.e.a(BubbleModule.class, bubbleModule);
            dagger.internal.e.a(ContentComponent.class, contentModule);
            dagger.internal.e.a(SdkComponent.class, appModule);
            dagger.internal.e.a(GlanceAnalyticsComponent.class, analyticsModule);
            dagger.internal.e.a(OnlineFeedComponent.class, onlineFeedModule);
            dagger.internal.e.a(MediaComponent.class, mediaModule);
            dagger.internal.e.a(ConnectivityComponent.class, connectivityModule);
            return new BubbleComponentImpl(bubbleModule, contentModule, appModule, analyticsModule, onlineFeedModule, mediaModule, connectivityModule);
        }
    }

    /**
     * The built graph. Four upstream components stay as fields so the inject methods and
     * profileViewModel() can read values straight from them. The rest of the graph lives in
     * provider and factory fields that are set once, in the constructor.
     */
    public static final class BubbleComponentImpl implements BubbleComponent {
        /**
         * Read directly by most inject methods for the feature registry, render config, screen
         * helpers, config values and battery saver config, instead of going through the matching
         * adapter fields.
         */
        public final SdkComponent sdkComponent;

        /**
         * Read directly for the analytics EventBus by inject(GameContainerFragment),
         * inject(DynamicWebFragment) and profileViewModel().
         */
        public final GlanceAnalyticsComponent analyticsComponent;

        /**
         * Read directly for the user id, game helper, game settings and config API.
         */
        public final ContentComponent contentComponent;

        public final MediaComponent mediaComponent;

        /**
         * Read directly for the connectivity monitor by inject(DynamicWebFragment) and
         * inject(WebGameFragment).
         */
        public final ConnectivityComponent connectivityComponent;

        /**
         * Calls SdkComponent.featureRegistry() each time get() runs. Many of the factories below
         * take it as an input.
         */
        public final FeatureRegistryProvider featureRegistryProvider;

        /**
         * Built from bubbleModule, the two player adapters and the feature registry.
         */
        public final Provider<MediaLoader> mediaLoaderProvider;

        /**
         * Source of SharedPreferences for preferenceHelperProvider and for uiHelper.
         */
        public final PreferencesProvider preferencesProvider;

        public final Provider<PreferenceHelper> preferenceHelperProvider;

        public final Provider<UpgradeNudgeHelper> upgradeNudgeHelperProvider;

        public final Provider<NudgeRepository> nudgeRepositoryProvider;

        /**
         * Comes from BubbleModule and is passed to most factories below. Several inject methods
         * also read it directly; mainContextProvider is a separate context from
         * MainContextFactory.
         */
        public final Provider<CoroutineContext> coroutineContextProvider;

        public final RenderConfigProvider renderConfigProvider;

        /**
         * Consumed by BubbleViewModelFactory.
         */
        public final Provider<NudgeManager> nudgeManagerProvider;

        public final BubbleStoreProvider bubbleStoreProvider;

        public final ContentRegistryProvider contentRegistryProvider;

        public final Provider<Context> contextProvider;

        public final Provider<ViewRenderer> viewRendererProvider;

        public final AnalyticsManagerProvider analyticsManagerProvider;

        public final InterimScreenHelperProvider interimScreenHelperProvider;

        /**
         * Shared by BubbleViewModelFactory and OnlineFeedViewModelFactory, so both get this one
         * provider.
         */
        public final Provider<UserActionHelper> userActionHelperProvider;

        public final ContentConfigStoreProvider contentConfigStoreProvider;

        public final Provider<Application> applicationProvider;

        public final Provider<AdsAnalytics> adsAnalyticsProvider;

        public final Provider<GmaNativeAdRegistry> gmaNativeAdRegistryProvider;

        public final BatterySaverConfigProvider batterySaverConfigProvider;

        public final ConnectivityProvider connectivityProvider;

        /**
         * One of the ten entries in the view-model map, under the key BubbleViewModel.class; the
         * other g1 provider fields below follow the same pattern for their own classes.
         */
        public final Provider<g1> bubbleViewModelProvider;

        public final ConfigApiProvider configApiProvider;

        public final Provider<g1> childLockViewModelProvider;

        public final Provider<ContentRepository> contentRepositoryProvider;

        public final ProfileAndBeaconProvider profileAndBeaconProvider;

        public final CategoryAndTransportProvider categoryAndTransportProvider;

        /**
         * Written fully qualified because the simple name AnalyticsEventSink is already imported
         * from glance.internal.content.sdk.analytics, a different type that
         * ContentAnalyticsProvider returns.
         */
        public final Provider<glance.sdk.AnalyticsEventSink> analyticsEventSinkProvider;

        public final Provider<GlanceControl> glanceControlProvider;

        public final Provider<Resources> resourcesProvider;

        public final ConfigProvider configProvider;

        public final Provider<AppInstallHelper> appInstallHelperProvider;

        public final Provider<ProfileItemRepository> profileItemRepositoryProvider;

        /**
         * Used twice: as an input to ProfileViewModelProvider, and through dagger.internal.b.a in
         * profileViewModel().
         */
        public final LazySharedPreferencesFactory sharedPreferencesFactory;

        public final Provider<g1> profileViewModelProvider;

        /**
         * Kept unwrapped here; highlightsIntroViewModelProvider holds the result of passing it to
         * dagger.internal.b.b. The factory fields below pair with their provider fields in the
         * same way.
         */
        public final IntroViewModelProvider introViewModelProvider;

        public final Provider<g1> highlightsIntroViewModelProvider;

        public final Provider<GameRepository> gameRepositoryProvider;

        public final SdkViewModelFactory sdkViewModelFactory;

        public final Provider<g1> gamesViewModelProvider;

        public final UserStoreProvider userStoreProvider;

        /**
         * Its UiHelper instance is the object behind followCreatorNudgeSettingsProvider.
         */
        public final UiHelper uiHelper;

        public final Provider<FollowCreatorNudgeSettings> followCreatorNudgeSettingsProvider;

        public final FollowCreatorsViewModelFactory followCreatorsViewModelFactory;

        public final Provider<g1> followCreatorsViewModelProvider;

        public final AppViewModelFactory appViewModelFactory;

        public final Provider<g1> userViewModelProvider;

        /**
         * Built with index 0 from render config, feature registry, config API and coroutine
         * context, and backs the NudgeViewModel entry.
         */
        public final NudgeTabInfoFactory nudgeTabInfoFactory;

        public final Provider<g1> nudgeViewModelProvider;

        public final Provider<ContentStore> contentStoreProvider;

        public final ContentAnalyticsFactory contentAnalyticsFactory;

        public final Provider<g1> webUiViewModelProvider;

        public final FeedDataProvider feedDataProvider;

        public final FeedAnalyticsProvider feedAnalyticsProvider;

        public final SessionIdProvider sessionIdProvider;

        public final OnlineFeedViewModelFactory onlineFeedViewModelFactory;

        public final Provider<g1> onlineFeedViewModelProvider;

        public final ViewModelMapSwitchFactory viewModelMapFactory;

        /**
         * Built from the ten-entry map. Every inject method takes its view-model factory from this
         * one field.
         */
        public final Provider<i1.b> viewModelFactoryProvider;

        public final Provider<ExecutorService> executorServiceProvider;

        public final Provider<CoroutineContext> mainContextProvider;

        public final Provider<FeatureCheck> featureCheckProvider;

        /**
         * Same class as nudgeTabInfoFactory, but built with other inputs and index 1; it backs
         * tabNavigationStateProvider.
         */
        public final NudgeTabInfoFactory tabNavigationStateFactory;

        public final Provider<TabNavigationState> tabNavigationStateProvider;

        /**
         * Read by inject(GlanceMenuFragment) for the fragment's imageLoader field.
         */
        public final Provider<coil.d> imageLoaderProvider;

        public final Provider<Gson> gsonProvider;

        public final RecursiveScreenHelperProvider recursiveScreenHelperProvider;

        public final AppInstallProvider appInstallProvider;

        public final ContentAnalyticsProvider contentAnalyticsProvider;

        public final UtilsFactory utilsFactory;

        /**
         * Wraps the AppDelegateFactory built over utilsFactory in dagger.internal.c.
         */
        public final dagger.internal.c utilsDelegate;

        /**
         * Its RateLimiter instance is the object behind feedTextSourceProvider.
         */
        public final RateLimiter rateLimiter;

        public final Provider<FeedTextSource> feedTextSourceProvider;

        public final ActivityResolverProvider activityResolverProvider;

        /**
         * Built from the analytics manager and coroutine context providers, and then handed to
         * VideoBeaconDispatcherFactoryImpl.
         */
        public final ww adsHelper;

        public final dagger.internal.c videoBeaconDispatcherFactory;

        /**
         * Each field and local is created only after every value it takes as an argument, because
         * Java will not compile a read of a final field or local before it is assigned. Moving a
         * line above its inputs therefore breaks the build. The nested adapter classes only store
         * their component here; they call its accessors later, when get() runs.
         */
        public BubbleComponentImpl(BubbleModule bubbleModule, ContentComponent contentComponent, SdkComponent sdkComponent,
                GlanceAnalyticsComponent analyticsComponent, OnlineFeedComponent onlineFeedComponent,
                MediaComponent mediaComponent, ConnectivityComponent connectivityComponent) {
            this.sdkComponent = sdkComponent;
            this.analyticsComponent = analyticsComponent;
            this.contentComponent = contentComponent;
            this.mediaComponent = mediaComponent;
            this.connectivityComponent = connectivityComponent;
            // Kept as locals because MediaLoaderFactory is the one place that uses them.
            PlayerCacheProvider playerCacheProvider = new PlayerCacheProvider(mediaComponent);
            PlayerUtilProvider playerUtilProvider = new PlayerUtilProvider(mediaComponent);
            featureRegistryProvider = new FeatureRegistryProvider(sdkComponent);
            mediaLoaderProvider = dagger.internal.b.b(new MediaLoaderFactory(bubbleModule, playerCacheProvider, playerUtilProvider, featureRegistryProvider));
            preferencesProvider = new PreferencesProvider(contentComponent);
            // the trailing int of the shared factories selects which binding they provide
            preferenceHelperProvider = dagger.internal.b.b(new SharedPreferencesSwitchFactory(preferencesProvider, 4));
            upgradeNudgeHelperProvider = dagger.internal.b.b(new UpgradeNudgeHelperFactory(bubbleModule));
            nudgeRepositoryProvider = dagger.internal.b.b(new NudgeRepositoryFactory(bubbleModule));
            coroutineContextProvider = dagger.internal.b.b(new CoroutineContextFactory(bubbleModule));
            renderConfigProvider = new RenderConfigProvider(sdkComponent);
            // Same IntroViewModelProvider class as introViewModelProvider further down, here with
            // five nudge-related inputs and index 1. Its result fills the NudgeManager provider
            // that BubbleViewModelFactory consumes.
            nudgeManagerProvider = dagger.internal.b.b(new IntroViewModelProvider(preferenceHelperProvider, upgradeNudgeHelperProvider, nudgeRepositoryProvider, coroutineContextProvider, renderConfigProvider, 1));
            bubbleStoreProvider = new BubbleStoreProvider(contentComponent);
            contentRegistryProvider = new ContentRegistryProvider(contentComponent);
            contextProvider = dagger.internal.b.b(new ContextFactory(bubbleModule));
            viewRendererProvider = dagger.internal.b.b(new ViewRendererFactory(bubbleModule));
            analyticsManagerProvider = new AnalyticsManagerProvider(analyticsComponent);
            interimScreenHelperProvider = new InterimScreenHelperProvider(sdkComponent);
            // Needs context, view renderer, analytics manager, interim screen helper and coroutine
            // context, so those five lines must stay above it.
            userActionHelperProvider = dagger.internal.b.b(new UserActionHelperFactory(contextProvider, viewRendererProvider, analyticsManagerProvider, interimScreenHelperProvider, coroutineContextProvider));
            contentConfigStoreProvider = new ContentConfigStoreProvider(contentComponent);
            applicationProvider = dagger.internal.b.b(new ApplicationFactory(bubbleModule));
            adsAnalyticsProvider = dagger.internal.b.b(new AdsAnalyticsFactory(bubbleModule, analyticsManagerProvider));
            // Needs application, content config store, ads analytics and coroutine context. Ads
            // analytics in turn needs analyticsManagerProvider, so that chain sets the order of
            // the preceding lines.
            gmaNativeAdRegistryProvider = dagger.internal.b.b(new GmaNativeAdRegistryFactory(bubbleModule, applicationProvider, contentConfigStoreProvider, adsAnalyticsProvider, coroutineContextProvider));
            // userManagerProvider and contentManagerProvider stay local because
            // BubbleViewModelFactory is their one consumer.
            UserManagerProvider userManagerProvider = new UserManagerProvider(sdkComponent);
            batterySaverConfigProvider = new BatterySaverConfigProvider(sdkComponent);
            connectivityProvider = new ConnectivityProvider(connectivityComponent);
            ContentManagerProvider contentManagerProvider = new ContentManagerProvider(contentComponent);
            // Takes fifteen providers, from bubble store through content manager; every one of
            // them is created on the lines above.
            bubbleViewModelProvider = dagger.internal.b.b(new BubbleViewModelFactory(bubbleStoreProvider, contentRegistryProvider, renderConfigProvider, coroutineContextProvider, userActionHelperProvider, nudgeManagerProvider, preferenceHelperProvider, contentConfigStoreProvider, gmaNativeAdRegistryProvider, userManagerProvider, analyticsManagerProvider, featureRegistryProvider, batterySaverConfigProvider, connectivityProvider,
                    contentManagerProvider));
            configApiProvider = new ConfigApiProvider(contentComponent);
            // Takes the same four inputs (coroutine context, feature registry, config API,
            // context) that inject(GlanceMenuFragment) reads to build a ChildLockViewModel by
            // hand.
            childLockViewModelProvider = dagger.internal.b.b(new ChildLockViewModelFactory(coroutineContextProvider, featureRegistryProvider, configApiProvider, contextProvider));
            contentRepositoryProvider = dagger.internal.b.b(new ContentRepositoryFactory(bubbleModule));
            // Two adapters over the same contentRepositoryProvider, told apart by index 1 and 2.
            // Profile-and-beacon feeds ProfileViewModelProvider, while category-and-transport
            // feeds both MenuUseCaseProvider and ProfileViewModelProvider.
            profileAndBeaconProvider = new ProfileAndBeaconProvider(contentRepositoryProvider, 1);
            categoryAndTransportProvider = new CategoryAndTransportProvider(contentRepositoryProvider, 2);
            analyticsEventSinkProvider = dagger.internal.b.b(new AnalyticsEventSinkFactory(bubbleModule));
            glanceControlProvider = dagger.internal.b.b(new GlanceControlFactory(bubbleModule));
            resourcesProvider = dagger.internal.b.b(new ResourcesFactory(bubbleModule));
            configProvider = new ConfigProvider(sdkComponent);
            // Built by ContextSwitchFactory with index 5 over the context provider, and consumed
            // by MenuUseCaseProvider on the next line.
            appInstallHelperProvider = dagger.internal.b.b(new ContextSwitchFactory(contextProvider, 5));
            // Takes ten inputs, from context through coroutine context, and fills the
            // ProfileItemRepository provider used by ProfileViewModelProvider and
            // profileViewModel().
            profileItemRepositoryProvider = dagger.internal.b.b(new MenuUseCaseProvider(contextProvider, resourcesProvider, configProvider, featureRegistryProvider, configApiProvider, interimScreenHelperProvider, appInstallHelperProvider, analyticsEventSinkProvider, categoryAndTransportProvider, coroutineContextProvider));
            sharedPreferencesFactory = new LazySharedPreferencesFactory(bubbleModule);
            // Takes twelve inputs, the last of which is sharedPreferencesFactory. This is the
            // map's ProfileViewModel route; profileViewModel() builds its instance separately.
            profileViewModelProvider = dagger.internal.b.b(new ProfileViewModelProvider(profileAndBeaconProvider, categoryAndTransportProvider, featureRegistryProvider, analyticsEventSinkProvider, configApiProvider, glanceControlProvider, profileItemRepositoryProvider, batterySaverConfigProvider, resourcesProvider, coroutineContextProvider, analyticsManagerProvider, sharedPreferencesFactory));
            introViewModelProvider = new IntroViewModelProvider(coroutineContextProvider, contentRepositoryProvider, renderConfigProvider, analyticsEventSinkProvider, featureRegistryProvider, 0);
            highlightsIntroViewModelProvider = dagger.internal.b.b(introViewModelProvider);
            // The shared GameRepositoryFactory instance comes from its holder class.
            // inject(WebGameFragment) reads the same gameRepositoryProvider that
            // sdkViewModelFactory receives.
            gameRepositoryProvider = dagger.internal.b.b(GameRepositoryFactory.InstanceHolder.INSTANCE);
            sdkViewModelFactory = new SdkViewModelFactory(gameRepositoryProvider, coroutineContextProvider, featureRegistryProvider, renderConfigProvider);
            gamesViewModelProvider = dagger.internal.b.b(sdkViewModelFactory);
            userStoreProvider = new UserStoreProvider(contentComponent);
            uiHelper = new UiHelper(preferencesProvider, featureRegistryProvider, renderConfigProvider);
            followCreatorNudgeSettingsProvider = dagger.internal.b.b(uiHelper);
            followCreatorsViewModelFactory = new FollowCreatorsViewModelFactory(contentRegistryProvider, coroutineContextProvider, analyticsManagerProvider, userStoreProvider, preferenceHelperProvider, followCreatorNudgeSettingsProvider);
            followCreatorsViewModelProvider = dagger.internal.b.b(followCreatorsViewModelFactory);
            appViewModelFactory = new AppViewModelFactory(applicationProvider, userStoreProvider);
            userViewModelProvider = dagger.internal.b.b(appViewModelFactory);
            nudgeTabInfoFactory = new NudgeTabInfoFactory(renderConfigProvider, featureRegistryProvider, configApiProvider, coroutineContextProvider, 0);
            nudgeViewModelProvider = dagger.internal.b.b(nudgeTabInfoFactory);
            // The ContentStoreFactory holder instance feeds contentAnalyticsFactory, which with
            // index 1 backs the WebUiViewModel entry.
            contentStoreProvider = dagger.internal.b.b(ContentStoreFactory.InstanceHolder.INSTANCE);
            contentAnalyticsFactory = new ContentAnalyticsFactory(contentStoreProvider, coroutineContextProvider, 1);
            webUiViewModelProvider = dagger.internal.b.b(contentAnalyticsFactory);
            feedDataProvider = new FeedDataProvider(onlineFeedComponent);
            feedAnalyticsProvider = new FeedAnalyticsProvider(onlineFeedComponent);
            sessionIdProvider = new SessionIdProvider(analyticsComponent);
            onlineFeedViewModelFactory = new OnlineFeedViewModelFactory(feedDataProvider, feedAnalyticsProvider, coroutineContextProvider, bubbleStoreProvider, featureRegistryProvider, userActionHelperProvider, contentConfigStoreProvider, analyticsManagerProvider, sessionIdProvider, connectivityProvider);
            onlineFeedViewModelProvider = dagger.internal.b.b(onlineFeedViewModelFactory);
            // Capacity 10 matches the ten a(...) calls below, one per view-model class.
            dagger.internal.d.a viewModelsBuilder = new dagger.internal.d.a<>(10);
            viewModelsBuilder.a(BubbleViewModel.class, bubbleViewModelProvider);
            viewModelsBuilder.a(ChildLockViewModel.class, childLockViewModelProvider);
            viewModelsBuilder.a(ProfileViewModel.class, profileViewModelProvider);
            viewModelsBuilder.a(HighlightsIntroViewModel.class, highlightsIntroViewModelProvider);
            viewModelsBuilder.a(GamesViewModel.class, gamesViewModelProvider);
            viewModelsBuilder.a(FollowCreatorsViewModel.class, followCreatorsViewModelProvider);
            viewModelsBuilder.a(UserViewModel.class, userViewModelProvider);
            viewModelsBuilder.a(NudgeViewModel.class, nudgeViewModelProvider);
            viewModelsBuilder.a(WebUiViewModel.class, webUiViewModelProvider);
            viewModelsBuilder.a(OnlineFeedViewModel.class, onlineFeedViewModelProvider);
            // Takes the collected entries from the builder's a field. ViewModelMapSwitchFactory
            // with index 1 turns the map into the factory behind viewModelFactoryProvider, and a
            // class with no entry above is absent from the map.
            dagger.internal.d viewModelsMap = new dagger.internal.d<>(viewModelsBuilder.a);
            viewModelMapFactory = new ViewModelMapSwitchFactory(viewModelsMap, 1);
            viewModelFactoryProvider = dagger.internal.b.b(viewModelMapFactory);
            executorServiceProvider = dagger.internal.b.b(new ExecutorServiceFactory(bubbleModule));
            mainContextProvider = dagger.internal.b.b(new MainContextFactory(bubbleModule));
            featureCheckProvider = dagger.internal.b.b(FeatureCheckFactory.InstanceHolder.INSTANCE);
            // Needs featureCheckProvider from the line above, along with feature registry, battery
            // saver config and render config.
            tabNavigationStateFactory = new NudgeTabInfoFactory(featureRegistryProvider, batterySaverConfigProvider, renderConfigProvider, featureCheckProvider, 1);
            tabNavigationStateProvider = dagger.internal.b.b(tabNavigationStateFactory);
            imageLoaderProvider = dagger.internal.b.b(new ImageLoaderFactory(bubbleModule, contextProvider));
            gsonProvider = dagger.internal.b.b(new GsonFactory(bubbleModule));
            recursiveScreenHelperProvider = new RecursiveScreenHelperProvider(sdkComponent);
            appInstallProvider = new AppInstallProvider(sdkComponent);
            contentAnalyticsProvider = new ContentAnalyticsProvider(contentComponent);
            // Takes eight inputs. contentAnalyticsProvider here yields the
            // glance.internal.content.sdk.analytics sink, not the glance.sdk one held in
            // analyticsEventSinkProvider.
            utilsFactory = new UtilsFactory(contextProvider, renderConfigProvider, configApiProvider, recursiveScreenHelperProvider, interimScreenHelperProvider, analyticsManagerProvider, appInstallProvider, contentAnalyticsProvider);
            AppDelegateFactory appDelegateFactory = new AppDelegateFactory(utilsFactory);
            utilsDelegate = new dagger.internal.c<>(appDelegateFactory);
            rateLimiter = new RateLimiter(renderConfigProvider, contextProvider);
            feedTextSourceProvider = dagger.internal.b.b(rateLimiter);
            activityResolverProvider = new ActivityResolverProvider(sdkComponent);
            // Last chain of the constructor: adsHelper feeds VideoBeaconDispatcherFactoryImpl,
            // which is wrapped in dagger.internal.c as videoBeaconDispatcherFactory.
            adsHelper = new ww(analyticsManagerProvider, coroutineContextProvider);
            VideoBeaconDispatcherFactoryImpl videoBeaconDispatcherFactoryImpl = new VideoBeaconDispatcherFactoryImpl(adsHelper);
            videoBeaconDispatcherFactory = new dagger.internal.c<>(videoBeaconDispatcherFactoryImpl);
        }

        /**
         * Sets the view-model factory first, then the analytics manager. The user id and game
         * helper go in through GameContainerFragment_MembersInjector, and the game settings
         * through the fragment's own setter. The analytics manager and user id pass through
         * dagger.internal.e.c before assignment, while the helper and settings go in just as
         * contentComponent returns them.
         */
        public final void inject(GameContainerFragment fragment) {
            fragment.viewModelFactory = viewModelFactoryProvider.get();
            EventBus glanceAnalyticsManager = analyticsComponent.getGlanceAnalyticsManager();
            dagger.internal.e.c(glanceAnalyticsManager);
            fragment.analyticsManager = glanceAnalyticsManager;
            // The local copy serves the three reads below: user id, game helper and game settings.
            ContentComponent contentComponent = this.contentComponent;
            String userId = contentComponent.userId();
            dagger.internal.e.c(userId);
            GameContainerFragment_MembersInjector.injectUserId(fragment, userId);
            GameContainerFragment_MembersInjector.injectGameHelper(fragment, contentComponent.gameHelper());
            fragment.setGameSettings(contentComponent.gameSettings());
        }

        /**
         * Reads feature registry, render config, analytics manager, connectivity monitor and
         * config API straight from the components on each call, passing each to
         * dagger.internal.e.c before assigning it. The two coroutine contexts and the view-model
         * factory come from provider fields.
         */
        public final void inject(DynamicWebFragment fragment) {
            SdkComponent sdkComponent = this.sdkComponent;
            FeatureRegistry featureRegistry = sdkComponent.featureRegistry();
            dagger.internal.e.c(featureRegistry);
            fragment.featureRegistry = featureRegistry;
            fragment.coroutineContext = coroutineContextProvider.get();
            fragment.mainContext = mainContextProvider.get();
            RenderConfig renderConfig = sdkComponent.renderConfig();
            dagger.internal.e.c(renderConfig);
            fragment.renderConfig = renderConfig;
            EventBus glanceAnalyticsManager = analyticsComponent.getGlanceAnalyticsManager();
            dagger.internal.e.c(glanceAnalyticsManager);
            fragment.analyticsManager = glanceAnalyticsManager;
            ConnectivityMonitor connectivityMonitor = connectivityComponent.connectivityMonitor();
            dagger.internal.e.c(connectivityMonitor);
            fragment.connectivityMonitor = connectivityMonitor;
            fragment.viewModelFactory = viewModelFactoryProvider.get();
            ConfigApi configApi = contentComponent.configApi();
            dagger.internal.e.c(configApi);
            fragment.configApi = configApi;
        }

        /**
         * Sets the four fields that WebGameFragment shares, all through
         * GameFragment_MembersInjector.
         */
        public final void inject(GameFragment fragment) {
            SdkComponent sdkComponent = this.sdkComponent;
            RenderConfig renderConfig = sdkComponent.renderConfig();
            dagger.internal.e.c(renderConfig);
            GameFragment_MembersInjector.injectRenderConfig(fragment, renderConfig);
            RecursiveScreenHelperImpl recursiveScreenHelper = sdkComponent.recursiveScreenHelper();
            dagger.internal.e.c(recursiveScreenHelper);
            GameFragment_MembersInjector.injectRecursiveScreenHelper(fragment, recursiveScreenHelper);
            InterimScreenHelperImpl interimScreenHelper = sdkComponent.interimScreenHelper();
            dagger.internal.e.c(interimScreenHelper);
            GameFragment_MembersInjector.injectInterimScreenHelper(fragment, interimScreenHelper);
            GameFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        }

        /**
         * Repeats the four injector calls of inject(GameFragment) in the same order, then fills
         * the web-game fields. viewModelFactory and webViewModelFactory each come from their own
         * get() call on viewModelFactoryProvider.
         */
        public final void inject(WebGameFragment fragment) {
            SdkComponent sdkComponent = this.sdkComponent;
            RenderConfig renderConfig = sdkComponent.renderConfig();
            dagger.internal.e.c(renderConfig);
            GameFragment_MembersInjector.injectRenderConfig(fragment, renderConfig);
            RecursiveScreenHelperImpl recursiveScreenHelper = sdkComponent.recursiveScreenHelper();
            dagger.internal.e.c(recursiveScreenHelper);
            GameFragment_MembersInjector.injectRecursiveScreenHelper(fragment, recursiveScreenHelper);
            InterimScreenHelperImpl interimScreenHelper = sdkComponent.interimScreenHelper();
            dagger.internal.e.c(interimScreenHelper);
            GameFragment_MembersInjector.injectInterimScreenHelper(fragment, interimScreenHelper);
            GameFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            fragment.webViewModelFactory = viewModelFactoryProvider.get();
            ConfigValues configValues = sdkComponent.configValues();
            dagger.internal.e.c(configValues);
            fragment.configValues = configValues;
            // Comes from the same provider that sdkViewModelFactory receives, so the fragment and
            // the GamesViewModel route share one source.
            fragment.gameRepository = gameRepositoryProvider.get();
            FeatureRegistry featureRegistry = sdkComponent.featureRegistry();
            dagger.internal.e.c(featureRegistry);
            fragment.featureRegistry = featureRegistry;
            fragment.coroutineContext = coroutineContextProvider.get();
            fragment.mainContext = mainContextProvider.get();
            ConnectivityMonitor connectivityMonitor = connectivityComponent.connectivityMonitor();
            dagger.internal.e.c(connectivityMonitor);
            fragment.connectivityMonitor = connectivityMonitor;
        }

        /**
         * The profile view model comes from profileViewModel() rather than the map. The child-lock
         * view model is built here from four values read in place. The fragment also gets the
         * map-based factory, a second feature registry read, the image loader and the coroutine
         * context.
         */
        public final void inject(GlanceMenuFragment fragment) {
            fragment.profileViewModel = profileViewModel();
            CoroutineContext coroutineContext = coroutineContextProvider.get();
            SdkComponent sdkComponent = this.sdkComponent;
            FeatureRegistry featureRegistry = sdkComponent.featureRegistry();
            dagger.internal.e.c(featureRegistry);
            ConfigApi configApi = contentComponent.configApi();
            dagger.internal.e.c(configApi);
            Context context = contextProvider.get();
            fragment.childLockViewModel = new ChildLockViewModel(coroutineContext, featureRegistry, configApi, context);
            fragment.viewModelFactory = viewModelFactoryProvider.get();
            FeatureRegistry menuFeatureRegistry = sdkComponent.featureRegistry();
            dagger.internal.e.c(menuFeatureRegistry);
            fragment.featureRegistry = menuFeatureRegistry;
            fragment.imageLoader = imageLoaderProvider.get();
            fragment.coroutineContext = coroutineContextProvider.get();
        }

        /**
         * Builds a new ProfileViewModel on every call. Its two data sources each wrap their own
         * contentRepositoryProvider.get() result, and every other argument is read fresh from a
         * provider or component. Shared preferences are injected only after construction, so the
         * constructor itself takes eleven arguments.
         */
        public final ProfileViewModel profileViewModel() {
            ProfileDataSource profileDataSource = new ProfileDataSource(contentRepositoryProvider.get());
            ProfileLocalSource profileLocalSource = new ProfileLocalSource(contentRepositoryProvider.get());
            SdkComponent sdkComponent = this.sdkComponent;
            FeatureRegistry featureRegistry = sdkComponent.featureRegistry();
            dagger.internal.e.c(featureRegistry);
            glance.sdk.AnalyticsEventSink analyticsEventSink = analyticsEventSinkProvider.get();
            ConfigApi configApi = contentComponent.configApi();
            dagger.internal.e.c(configApi);
            GlanceControl glanceControl = glanceControlProvider.get();
            ProfileItemRepository profileItemRepository = profileItemRepositoryProvider.get();
            BatterySaverConfig batterySaverConfig = sdkComponent.batterySaverConfig();
            dagger.internal.e.c(batterySaverConfig);
            Resources resources = resourcesProvider.get();
            CoroutineContext coroutineContext = coroutineContextProvider.get();
            EventBus glanceAnalyticsManager = analyticsComponent.getGlanceAnalyticsManager();
            dagger.internal.e.c(glanceAnalyticsManager);
            ProfileViewModel profileViewModel = new ProfileViewModel(profileDataSource, profileLocalSource, featureRegistry, analyticsEventSink, configApi, glanceControl, profileItemRepository, batterySaverConfig, resources, coroutineContext,
                    glanceAnalyticsManager);
            // The preferences come from dagger.internal.b.a over sharedPreferencesFactory, the
            // same factory that profileViewModelProvider receives in the constructor.
            ProfileViewModel_MembersInjector.injectSharedPreferences(profileViewModel, dagger.internal.b.a(sharedPreferencesFactory));
            return profileViewModel;
        }

        /**
         * Adapts MediaComponent.cacheRepository() to a raw Provider for MediaLoaderFactory.
         */
        public static final class PlayerCacheProvider implements Provider {
            public final MediaComponent component;

            public PlayerCacheProvider(MediaComponent component) {
                this.component = component;
            }

            /**
             * Calls the accessor again on each get() and holds no value between calls. Its result
             * goes through dagger.internal.e.c before it is returned as an Object; the other
             * adapter classes below work the same way.
             */
            @Override
            public final Object get() {
                CacheRepository cacheRepository = component.cacheRepository();
                dagger.internal.e.c(cacheRepository);
                return cacheRepository;
            }
        }

        /**
         * Adapts MediaComponent.playerState() for MediaLoaderFactory.
         */
        public static final class PlayerUtilProvider implements Provider {
            public final MediaComponent component;

            public PlayerUtilProvider(MediaComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                PlayerState playerState = component.playerState();
                dagger.internal.e.c(playerState);
                return playerState;
            }
        }

        /**
         * Adapts SdkComponent.featureRegistry(); one instance of it, in featureRegistryProvider,
         * is shared by all the consumers in the constructor.
         */
        public static final class FeatureRegistryProvider implements Provider {
            public final SdkComponent component;

            public FeatureRegistryProvider(SdkComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                FeatureRegistry featureRegistry = component.featureRegistry();
                dagger.internal.e.c(featureRegistry);
                return featureRegistry;
            }
        }

        /**
         * Adapts ContentComponent.sharedPreferences(); its output feeds the
         * SharedPreferencesSwitchFactory with index 4 and uiHelper.
         */
        public static final class PreferencesProvider implements Provider {
            public final ContentComponent component;

            public PreferencesProvider(ContentComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                SharedPreferences preferences = component.sharedPreferences();
                dagger.internal.e.c(preferences);
                return preferences;
            }
        }

        /**
         * Adapts SdkComponent.renderConfig(), the render config source for the nudge manager, the
         * view-model factories, UtilsFactory and RateLimiter.
         */
        public static final class RenderConfigProvider implements Provider {
            public final SdkComponent component;

            public RenderConfigProvider(SdkComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                RenderConfig renderConfig = component.renderConfig();
                dagger.internal.e.c(renderConfig);
                return renderConfig;
            }
        }

        /**
         * Returns ContentComponent.bubbleRepository(), used by the bubble and online-feed
         * view-model factories.
         */
        public static final class BubbleStoreProvider implements Provider {
            public final ContentComponent component;

            public BubbleStoreProvider(ContentComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                BubbleRepository bubbleRepository = component.bubbleRepository();
                dagger.internal.e.c(bubbleRepository);
                return bubbleRepository;
            }
        }

        /**
         * Returns ContentComponent.contentRegistry() for the bubble and follow-creators factories.
         */
        public static final class ContentRegistryProvider implements Provider {
            public final ContentComponent component;

            public ContentRegistryProvider(ContentComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                ContentRegistry contentRegistry = component.contentRegistry();
                dagger.internal.e.c(contentRegistry);
                return contentRegistry;
            }
        }

        /**
         * Returns the EventBus from getGlanceAnalyticsManager(), the analytics manager passed to
         * many factories.
         */
        public static final class AnalyticsManagerProvider implements Provider {
            public final GlanceAnalyticsComponent component;

            public AnalyticsManagerProvider(GlanceAnalyticsComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                EventBus glanceAnalyticsManager = component.getGlanceAnalyticsManager();
                dagger.internal.e.c(glanceAnalyticsManager);
                return glanceAnalyticsManager;
            }
        }

        /**
         * Returns SdkComponent.interimScreenHelper() for the user action helper, menu use cases
         * and UtilsFactory.
         */
        public static final class InterimScreenHelperProvider implements Provider {
            public final SdkComponent component;

            public InterimScreenHelperProvider(SdkComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                InterimScreenHelperImpl interimScreenHelper = component.interimScreenHelper();
                dagger.internal.e.c(interimScreenHelper);
                return interimScreenHelper;
            }
        }

        /**
         * Returns ContentComponent.contentConfigStore() for the ad registry, bubble and
         * online-feed factories.
         */
        public static final class ContentConfigStoreProvider implements Provider {
            public final ContentComponent component;

            public ContentConfigStoreProvider(ContentComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                ContentConfigStore store = component.contentConfigStore();
                dagger.internal.e.c(store);
                return store;
            }
        }

        /**
         * Returns SdkComponent.userManager(); its one instance is a local in the constructor.
         */
        public static final class UserManagerProvider implements Provider {
            public final SdkComponent component;

            public UserManagerProvider(SdkComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                UserManager userManager = component.userManager();
                dagger.internal.e.c(userManager);
                return userManager;
            }
        }

        /**
         * Returns SdkComponent.batterySaverConfig() for the bubble, profile and tab-navigation
         * factories.
         */
        public static final class BatterySaverConfigProvider implements Provider {
            public final SdkComponent component;

            public BatterySaverConfigProvider(SdkComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                BatterySaverConfig batterySaverConfig = component.batterySaverConfig();
                dagger.internal.e.c(batterySaverConfig);
                return batterySaverConfig;
            }
        }

        /**
         * Returns ConnectivityComponent.connectivityMonitor() for the bubble and online-feed
         * factories.
         */
        public static final class ConnectivityProvider implements Provider {
            public final ConnectivityComponent component;

            public ConnectivityProvider(ConnectivityComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                ConnectivityMonitor connectivityMonitor = component.connectivityMonitor();
                dagger.internal.e.c(connectivityMonitor);
                return connectivityMonitor;
            }
        }

        /**
         * Returns ContentComponent.contentManager(); its one instance is a local in the
         * constructor.
         */
        public static final class ContentManagerProvider implements Provider {
            public final ContentComponent component;

            public ContentManagerProvider(ContentComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                GlanceContentManager contentManager = component.contentManager();
                dagger.internal.e.c(contentManager);
                return contentManager;
            }
        }

        /**
         * Returns ContentComponent.configApi(), the config API for the child-lock, menu, profile,
         * nudge and utils factories.
         */
        public static final class ConfigApiProvider implements Provider {
            public final ContentComponent component;

            public ConfigApiProvider(ContentComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                ConfigApi api = component.configApi();
                dagger.internal.e.c(api);
                return api;
            }
        }

        /**
         * Returns SdkComponent.configValues() for MenuUseCaseProvider.
         */
        public static final class ConfigProvider implements Provider {
            public final SdkComponent component;

            public ConfigProvider(SdkComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                ConfigValues configValues = component.configValues();
                dagger.internal.e.c(configValues);
                return configValues;
            }
        }

        /**
         * Returns ContentComponent.userStore() for the follow-creators and user view-model
         * factories.
         */
        public static final class UserStoreProvider implements Provider {
            public final ContentComponent component;

            public UserStoreProvider(ContentComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                UserStore userStore = component.userStore();
                dagger.internal.e.c(userStore);
                return userStore;
            }
        }

        /**
         * Returns OnlineFeedComponent.feedDataRepository() for OnlineFeedViewModelFactory.
         */
        public static final class FeedDataProvider implements Provider {
            public final OnlineFeedComponent component;

            public FeedDataProvider(OnlineFeedComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                FeedDataRepository feedDataRepository = component.feedDataRepository();
                dagger.internal.e.c(feedDataRepository);
                return feedDataRepository;
            }
        }

        /**
         * Returns OnlineFeedComponent.onlineFeedAnalytics() for OnlineFeedViewModelFactory.
         */
        public static final class FeedAnalyticsProvider implements Provider {
            public final OnlineFeedComponent component;

            public FeedAnalyticsProvider(OnlineFeedComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                OnlineFeedAnalytics onlineFeedAnalytics = component.onlineFeedAnalytics();
                dagger.internal.e.c(onlineFeedAnalytics);
                return onlineFeedAnalytics;
            }
        }

        /**
         * Returns the session id generator from the analytics component for
         * OnlineFeedViewModelFactory.
         */
        public static final class SessionIdProvider implements Provider {
            public final GlanceAnalyticsComponent component;

            public SessionIdProvider(GlanceAnalyticsComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                SessionIdGenerator sessionIdGenerator = component.getSessionIdGenerator();
                dagger.internal.e.c(sessionIdGenerator);
                return sessionIdGenerator;
            }
        }

        /**
         * Returns SdkComponent.recursiveScreenHelper() for UtilsFactory.
         */
        public static final class RecursiveScreenHelperProvider implements Provider {
            public final SdkComponent component;

            public RecursiveScreenHelperProvider(SdkComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                RecursiveScreenHelperImpl recursiveScreenHelper = component.recursiveScreenHelper();
                dagger.internal.e.c(recursiveScreenHelper);
                return recursiveScreenHelper;
            }
        }

        /**
         * Returns SdkComponent.appInstallAnalytics() for UtilsFactory.
         */
        public static final class AppInstallProvider implements Provider {
            public final SdkComponent component;

            public AppInstallProvider(SdkComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                AppInstallAnalytics appInstallAnalytics = component.appInstallAnalytics();
                dagger.internal.e.c(appInstallAnalytics);
                return appInstallAnalytics;
            }
        }

        /**
         * Returns the content component's analytics sink, whose type is the imported
         * glance.internal.content.sdk.analytics one.
         */
        public static final class ContentAnalyticsProvider implements Provider {
            public final ContentComponent component;

            public ContentAnalyticsProvider(ContentComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                AnalyticsEventSink analyticsEventSink = component.analyticsEventSink();
                dagger.internal.e.c(analyticsEventSink);
                return analyticsEventSink;
            }
        }

        /**
         * Returns SdkComponent.activityResolver() through activityResolverProvider.
         */
        public static final class ActivityResolverProvider implements Provider {
            public final SdkComponent component;

            public ActivityResolverProvider(SdkComponent component) {
                this.component = component;
            }

            @Override
            public final Object get() {
                ActivityResolverImpl activityResolver = component.activityResolver();
                dagger.internal.e.c(activityResolver);
                return activityResolver;
            }
        }
    }
}
