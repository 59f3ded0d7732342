/*
 * Builds the ad refresh task on demand. Each get() pulls the content config store, the ad manager
 * and the content DAO from their providers, passes them to the SDK module's provideAdsManager, and
 * returns the result after a non-null check.
 */
package glance.internal.content.sdk;

import dagger.internal.Preconditions;

import glance.internal.content.sdk.ads.GamPgAdManager;
import glance.internal.content.sdk.ads.GamPgAdRefreshTask;
import glance.internal.content.sdk.store.room.glance.repository.GlanceDao;
import glance.internal.sdk.config.ContentConfigStore;

import javax.inject.Provider;

public final class AdsBundleFactory implements Provider
{
    public final GlanceSdkModule component;
    public final Provider<ContentConfigStore> configProvider;
    public final Provider<GamPgAdManager> adsProvider;
    public final Provider<GlanceDao> repositoryProvider;


    public AdsBundleFactory(GlanceSdkModule component, Provider<ContentConfigStore> configProvider, Provider<GamPgAdManager> adsProvider, Provider<GlanceDao> repositoryProvider)
    {
        this.component = component;
        this.configProvider = configProvider;
        this.adsProvider = adsProvider;
        this.repositoryProvider =repositoryProvider;
    }
    @Override
    public final Object get() {
        ContentConfigStore adsConfig = this.configProvider.get();
        GamPgAdManager adsFactory = this.adsProvider.get();
        GlanceDao glanceDao = this.repositoryProvider.get();
        GamPgAdRefreshTask a2 = component.provideAdsManager(adsConfig, adsFactory, glanceDao);
        // Dagger's check throws NullPointerException when the module method returns null, so a
        // missing value fails at injection time instead of reaching the code that depends on it.
        Preconditions.checkNotNullFromProvides(a2);
        return a2;
    }
}
