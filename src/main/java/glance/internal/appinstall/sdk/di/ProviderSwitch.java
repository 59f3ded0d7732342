/*
 * Lets one Provider class stand in for module methods from six different module types. The index
 * given at construction decides which method get() calls, and the delegate is cast to that
 * method's module type. The index and the delegate must belong together, because a mismatch is
 * detected only on get(), as a ClassCastException, and not when the object is constructed.
 */
package glance.internal.appinstall.sdk.di;

import glance.internal.content.sdk.GlanceSdkModule2;
import glance.internal.sdk.commons.media.di.PlayerModule;
import glance.internal.sdk.transport.rest.analytics.di.AnalyticsTransportModule;
import glance.internal.sdk.wakeup.WakeupModule;
import glance.render.sdk.config.ConfigModule3;

import javax.inject.Provider;

/**
 * Provides one dependency of the delegate, chosen by index.
 */
public final class ProviderSwitch implements Provider {
    public final Object delegate;
    public final int index;

    public ProviderSwitch(Object api, int i) {
        this.index = i;
        this.delegate = api;
    }

    @Override
    public final Object get() {
        Object provided;
        Object module = this.delegate;
        // Any index outside 0 to 4, negatives included, falls to default and treats the delegate
        // as ConfigModule3. For example, index 7 with an ApkAssetsModule delegate throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                provided = ((ApkAssetsModule) module).provideApkAssets();
                // checkNotNullFromProvides throws NullPointerException when the module returned
                // null, so a null result fails at this call instead of later.
                dagger.internal.Preconditions.checkNotNullFromProvides(provided);
                return provided;
            case 1:
                provided = ((GlanceSdkModule2) module).provideJobScheduler();
                dagger.internal.Preconditions.checkNotNullFromProvides(provided);
                return provided;
            case 2:
                // This branch has no null check, so a null from provideAnalyticsContext is passed
                // straight back to the caller.
                return ((PlayerModule) module).provideAnalyticsContext();
            case 3:
                provided = ((AnalyticsTransportModule) module).provideOnlineFeedAnalytics();
                dagger.internal.Preconditions.checkNotNullFromProvides(provided);
                return provided;
            case 4:
                provided = ((WakeupModule) module).provideApiKey();
                dagger.internal.Preconditions.checkNotNullFromProvides(provided);
                return provided;
            default:
                provided = ((ConfigModule3) module).provideInterimStore();
                dagger.internal.Preconditions.checkNotNullFromProvides(provided);
                return provided;
        }
    }
}
