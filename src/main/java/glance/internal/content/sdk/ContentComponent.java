/*
 * Declares a Dagger singleton component, built from ConfigModule and GlanceSdkModule, whose
 * accessors hand out the shared content-layer objects so callers never build them directly. The
 * @Named qualifiers keep the three String bindings apart, since they share one type and Dagger
 * could not tell them apart otherwise.
 */
package glance.internal.content.sdk;

import android.content.SharedPreferences;

import dagger.Component;

import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigModule;
import glance.internal.sdk.config.ContentConfigStore;

import java.io.InputStream;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(modules = {ConfigModule.class, GlanceSdkModule.class})
public interface ContentComponent {
    // The qualifier text must match the binding's @Named value exactly, or Dagger cannot resolve
    // this String.
    @Named("GpIdProvider")
    String getGpId();

    glance.internal.content.sdk.onlineFeed.OnlineFeedCache getOnlineFeedCache();

    @Named("Flavor")
    String getFlavor();

    ContentConfigStore getContentConfigStore();

    @Named("PreferredRegion")
    String getPreferredRegion();

    // Despite the accessor name, this hands out the component's RateLimiter.
    RateLimiter getSettings();

    SessionManager getSessionManager();

    glance.internal.content.sdk.onlineFeed.OnlineFeedStore getOnlineFeedRepository();

    SharedPreferences getSharedPreferences();

    glance.internal.sdk.commons.UserManager getUserManager();

    InputStream getConfigStream();

    ConfigApi getConfigApi();

    glance.internal.content.sdk.analytics.AnalyticsEventSink getAnalyticsTracker();

    glance.internal.content.sdk.bubbles.BubbleRepository getBubbleManager();
}
