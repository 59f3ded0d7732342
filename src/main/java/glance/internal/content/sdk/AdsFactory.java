/*
 * Builds the ad manager on demand. Each get() pulls the analytics sink, the content DAO, the
 * content config store and the ad REST API from their providers. It hands them to the SDK module's
 * provideAdsRepository and returns the result only after a non-null check.
 */
package glance.internal.content.sdk;

import dagger.internal.Preconditions;

import glance.internal.content.sdk.ads.GamPgAdManager;
import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.store.room.glance.repository.GlanceDao;
import glance.internal.content.sdk.transport.rest.AdRestApi;
import glance.internal.sdk.config.ContentConfigStore;

import javax.inject.Provider;

public final class AdsFactory implements Provider {

    public final GlanceSdkModule component;
    public final Provider<AnalyticsEventSink> analyticsProvider;
    public final Provider<GlanceDao> repositoryProvider;
    public final Provider<ContentConfigStore> configProvider;
    public final Provider<AdRestApi> restProvider;


    public AdsFactory(GlanceSdkModule component, Provider<AnalyticsEventSink> analyticsProvider, Provider<GlanceDao> repositoryProvider, Provider<ContentConfigStore> configProvider, Provider<AdRestApi> restProvider) {
        this.component = component;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.restProvider =restProvider;
    }

    @Override
    public final Object get()
    {
        // The four providers are read on every call, so whether repeated calls share instances
        // depends on how each provider is scoped.
        AnalyticsEventSink analyticsEventSink = analyticsProvider.get();
        GlanceDao glanceDao = repositoryProvider.get();
        ContentConfigStore contentConfigStore = configProvider.get();
        AdRestApi adRestApi = restProvider.get();
        // Arguments follow the order provideAdsRepository declares: analytics sink, DAO, config
        // store, then REST API. The constructor takes its providers in that same order.
        GamPgAdManager a2 = component.provideAdsRepository(analyticsEventSink, glanceDao, contentConfigStore, adRestApi);
        Preconditions.checkNotNullFromProvides(a2);
        return a2;
    }
}
