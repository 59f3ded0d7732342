/*
 * Provider for three bindings by id: id 0 gives the preinstall timestamp store from
 * AppInstallModule, id 1 the AnalyticsCallbacks, and any other id the Resources from
 * OnboardingModule. Each branch casts the owner to the type its id needs and rejects a null
 * result.
 */
package glance.internal.appinstall.sdk.di;

import android.content.res.Resources;

import glance.content.sdk.AnalyticsCallbacks;
import glance.internal.appinstall.sdk.store.room.repository.PreinstallTimestampStore;
import glance.internal.content.sdk.GlanceSdkModule;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.ui.sdk.onboarding.di.OnboardingModule;

import javax.inject.Provider;

public final class ResourcesProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public ResourcesProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                PreinstallTimestampStore store = ((AppInstallModule)owner).provideEventRepository();
                dagger.internal.Preconditions.checkNotNullFromProvides(store);
                return store;
            }
            case 1: {
                // Fetches the analytics logger from the owner provider on each get and adapts it
                // with GlanceSdkModule.bindContentSdk.
                AnalyticsCallbacks callbacks = GlanceSdkModule.bindContentSdk(((Provider<SdkAnalyticsLogger>)owner).get());
                dagger.internal.Preconditions.checkNotNullFromProvides(callbacks);
                return callbacks;
            }
            default: {
                Resources resources = ((OnboardingModule)owner).provideResources();
                dagger.internal.Preconditions.checkNotNullFromProvides(resources);
                return resources;
            }
        }
    }
}
