/*
 * Builds the online feed graph by hand from OnlineFeedModule and three parent components,
 * implementing OnlineFeedComponent. Only the feed Retrofit is cached: the constructor wraps a
 * RetrofitProvider in DoubleCheck, so the first get builds it and later gets return the same
 * object. Every getter otherwise asks the parents and the module provide methods again on each
 * call, in a fixed order, and null-checks each input through Preconditions, which throws
 * NullPointerException as soon as a parent or provide method returns null. getFeedRepository calls
 * getRemoteDataSource and getScreenInfo, so its first use also triggers the Retrofit build.
 */
package glance.sdk.online.feed.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import glance.content.sdk.model.bubbles.OnlineFeedResponse;
import glance.internal.content.sdk.ContentComponent;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.onlineFeed.OnlineFeedCache;
import glance.internal.content.sdk.onlineFeed.OnlineFeedStore;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ScreenInfo;
import glance.internal.sdk.transport.rest.analytics.AnalyticsApi;
import glance.internal.sdk.transport.rest.analytics.di.TransportComponent;
import glance.internal.sdk.transport.rest.analytics.onlineFeed.OnlineFeedAnalyticsMapper;
import glance.internal.sdk.transport.rest.analytics.onlineFeed.OnlineFeedAnalyticsTransport;
import glance.sdk.di.AppComponent;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.sdk.online.feed.analytics.OnlineFeedAnalytics;
import glance.sdk.online.feed.analytics.OnlineFeedEventLogger;
import glance.sdk.online.feed.data.FeedRepository;
import glance.sdk.online.feed.data.source.local.OnlineFeedLocalDataSourceImpl;
import glance.sdk.online.feed.data.source.remote.OnlineFeedApi;
import glance.sdk.online.feed.data.source.remote.OnlineFeedRemoteDataSource;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class OnlineFeedComponentImpl implements OnlineFeedComponent {
    /**
     * The module and parent components are held for the component's lifetime and read on every
     * getter call, not once at construction.
     */
    public final OnlineFeedModule feedModule;

    public final ContentComponent contentComponent;

    public final AppComponent appComponent;

    public final TransportComponent transportComponent;

    public final Provider<Retrofit> retrofitProvider;

    public OnlineFeedComponentImpl(OnlineFeedModule feedModule,
                                   AppComponent appComponent,
                                   ContentComponent contentComponent,
                                   TransportComponent transportComponent) {
        this.feedModule = feedModule;
        this.contentComponent = contentComponent;
        this.appComponent = appComponent;
        this.transportComponent = transportComponent;
        // The three nested providers read the app component lazily inside get; DoubleCheck then
        // keeps the first Retrofit they help build and guards concurrent first calls.
        this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(feedModule,
                new FeatureRegistryProvider(appComponent),
                new OkHttpClientBuilderProvider(appComponent),
                new BaseUrlProvider(appComponent)));
    }

    @Override
    public FeedRepository getFeedRepository() {
        // Fetching the API first builds the cached Retrofit on the very first call; later calls
        // reuse it but still ask the module for an OnlineFeedApi.
        OnlineFeedApi feedApi = getRemoteDataSource();
        UserManager networkMonitor = contentComponent.getNetworkMonitor();
        Preconditions.checkNotNullFromComponent(networkMonitor);
        // gpId is the one input here passed on without a null check.
        String gpId = contentComponent.getGpId();
        String apiKey = appComponent.getApiKey();
        Preconditions.checkNotNullFromComponent(apiKey);
        ScreenInfo screenInfo = getScreenInfo();
        RegionProvider commonsUtils = feedModule.provideCommonsUtils();
        Preconditions.checkNotNullFromProvides(commonsUtils);
        ConfigApi configApi = contentComponent.getConfigApi();
        Preconditions.checkNotNullFromComponent(configApi);
        Context context = appComponent.getContext();
        Preconditions.checkNotNullFromComponent(context);
        // A second context and config are fetched for the SdkAnalyticsLogger, which is constructed
        // directly rather than through the module, so a new logger is made on each call.
        Context loggerContext = appComponent.getContext();
        Preconditions.checkNotNullFromComponent(loggerContext);
        ConfigApi loggerConfigApi = contentComponent.getConfigApi();
        Preconditions.checkNotNullFromComponent(loggerConfigApi);
        SdkAnalyticsLogger analyticsLogger = new SdkAnalyticsLogger(loggerContext, loggerConfigApi);
        FeatureRegistry featureRegistry = appComponent.getFeatureRegistry();
        Preconditions.checkNotNullFromComponent(featureRegistry);
        // The remote source receives ten inputs in this exact parameter order; swapping the two
        // String arguments gpId and apiKey would still compile and silently mix them up.
        OnlineFeedRemoteDataSource<OnlineFeedResponse> remoteDataSource = feedModule.provideRemoteDataSource(feedApi,
                networkMonitor, gpId, apiKey, screenInfo, commonsUtils, configApi, context, analyticsLogger,
                featureRegistry);
        Preconditions.checkNotNullFromProvides(remoteDataSource);
        // Note the getter names: the OnlineFeedStore for the local source comes from
        // getOnlineFeedRepository, and the OnlineFeedCache below comes from getOnlineFeedStore.
        OnlineFeedStore feedStore = contentComponent.getOnlineFeedRepository();
        Preconditions.checkNotNullFromComponent(feedStore);
        OnlineFeedLocalDataSourceImpl localDataSource = feedModule.provideLocalDataSource(feedStore);
        Preconditions.checkNotNullFromProvides(localDataSource);
        OnlineFeedCache feedCache = contentComponent.getOnlineFeedStore();
        Preconditions.checkNotNullFromComponent(feedCache);
        FeatureRegistry repositoryFeatureRegistry = appComponent.getFeatureRegistry();
        Preconditions.checkNotNullFromComponent(repositoryFeatureRegistry);
        // Nothing here caches the result; each call goes through every provide method again.
        FeedRepository feedRepository = feedModule.provideFeedRepository(remoteDataSource, localDataSource, feedCache,
                repositoryFeatureRegistry);
        Preconditions.checkNotNullFromProvides(feedRepository);
        return feedRepository;
    }

    @Override
    public RegionProvider getCommonsUtils() {
        // Each call asks the module again; this component keeps no RegionProvider of its own.
        RegionProvider commonsUtils = feedModule.provideCommonsUtils();
        Preconditions.checkNotNullFromProvides(commonsUtils);
        return commonsUtils;
    }

    @Override
    public ScreenInfo getScreenInfo() {
        // ScreenInfo is derived from the content component's config on every call.
        ConfigApi configApi = contentComponent.getConfigApi();
        Preconditions.checkNotNullFromComponent(configApi);
        ScreenInfo screenInfo = feedModule.provideScreenInfo(configApi);
        Preconditions.checkNotNullFromProvides(screenInfo);
        return screenInfo;
    }

    @Override
    public OnlineFeedAnalytics getFeedAnalytics() {
        // Analytics uses a separate Retrofit built from the shared OkHttp builder and the
        // analytics endpoint, not the cached feed Retrofit, and that Retrofit is rebuilt on every
        // call.
        OnlineFeedAnalyticsTransport analyticsTransport = transportComponent.getOnlineFeedTransport();
        Preconditions.checkNotNullFromComponent(analyticsTransport);
        Context context = appComponent.getContext();
        Preconditions.checkNotNullFromComponent(context);
        OkHttpClient.Builder httpClientBuilder = appComponent.getHttpClientBuilder();
        Preconditions.checkNotNullFromComponent(httpClientBuilder);
        String analyticsEndpoint = appComponent.getAnalyticsEndpoint();
        Preconditions.checkNotNullFromComponent(analyticsEndpoint);
        Retrofit analyticsRetrofit = feedModule.provideAnalyticsRetrofit(httpClientBuilder, analyticsEndpoint);
        Preconditions.checkNotNullFromProvides(analyticsRetrofit);
        AnalyticsApi analyticsApi = feedModule.provideAnalyticsApi(analyticsRetrofit);
        Preconditions.checkNotNullFromProvides(analyticsApi);
        UserManager networkMonitor = contentComponent.getNetworkMonitor();
        Preconditions.checkNotNullFromComponent(networkMonitor);
        String gpId = contentComponent.getGpId();
        String apiKey = appComponent.getApiKey();
        Preconditions.checkNotNullFromComponent(apiKey);
        RegionProvider commonsUtils = feedModule.provideCommonsUtils();
        Preconditions.checkNotNullFromProvides(commonsUtils);
        OnlineFeedAnalyticsMapper analyticsMapper = feedModule.provideAnalyticsMapper();
        Preconditions.checkNotNullFromProvides(analyticsMapper);
        // The event logger takes the same network monitor, gpId, apiKey and region provider as the
        // remote feed source, plus the analytics API and mapper; it is then paired with the
        // transport from the transport component.
        OnlineFeedEventLogger eventLogger = feedModule.provideEventLogger(context, analyticsApi, networkMonitor, gpId,
                apiKey, commonsUtils, analyticsMapper);
        Preconditions.checkNotNullFromProvides(eventLogger);
        OnlineFeedAnalytics feedAnalytics = feedModule.provideOnlineFeedAnalytics(analyticsTransport, eventLogger);
        Preconditions.checkNotNullFromProvides(feedAnalytics);
        return feedAnalytics;
    }

    @Override
    public OnlineFeedApi getRemoteDataSource() {
        // Uses the DoubleCheck-cached Retrofit, so every feed API from this component shares one
        // Retrofit and its base URL.
        Retrofit retrofit = retrofitProvider.get();
        OnlineFeedApi feedApi = feedModule.provideFeedApi(retrofit);
        Preconditions.checkNotNullFromProvides(feedApi);
        return feedApi;
    }

    /**
     * Resolves the feature registry from the app component at get time; as a raw Provider it
     * returns Object, so the cast to FeatureRegistry happens where RetrofitProvider reads it
     * through its generic field.
     */
    public static final class FeatureRegistryProvider implements Provider {
        public final AppComponent appComponent;

        public FeatureRegistryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getFeatureRegistry());
        }
    }

    /**
     * Fetches the OkHttp client builder from the app component each time get runs; in this class
     * that happens when the cached Retrofit is first built.
     */
    public static final class OkHttpClientBuilderProvider implements Provider {
        public final AppComponent appComponent;

        public OkHttpClientBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getHttpClientBuilder());
        }
    }

    /**
     * Supplies the API endpoint that RetrofitProvider passes on as the base URL, read from the app
     * component at get time.
     */
    public static final class BaseUrlProvider implements Provider {
        public final AppComponent appComponent;

        public BaseUrlProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getApiEndpoint());
        }
    }
}
