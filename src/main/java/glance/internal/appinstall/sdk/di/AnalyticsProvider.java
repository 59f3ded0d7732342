/*
 * One Provider class serves four bindings, choosing among them by the id given at construction.
 * Each branch casts the owner to the type its id expects, so an owner of the wrong type throws
 * ClassCastException when get is called. Every branch passes its result through
 * checkNotNullFromProvides, which throws if the module returned null.
 */
package glance.internal.appinstall.sdk.di;

import android.content.Context;

import glance.appinstall.sdk.InstallLauncher;
import glance.content.sdk.AnalyticsCallbacks;
import glance.internal.content.sdk.GlanceSdkModule;
import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.nudge.NudgeStorage;
import glance.internal.sdk.transport.rest.config.di.NudgeCacheModule;

import javax.inject.Provider;

public final class AnalyticsProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public AnalyticsProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                InstallLauncher launcher = ((AppInstallModule)owner).provideInstallLauncher();
                dagger.internal.Preconditions.checkNotNullFromProvides(launcher);
                return launcher;
            }
            case 1: {
                Context context = ((GlanceSdkModule)owner).provideContext();
                dagger.internal.Preconditions.checkNotNullFromProvides(context);
                return context;
            }
            // Id 2 resolves another provider on every get and adapts the callbacks it returns
            // through GlanceSdkModule.bindAnalyticsClient.
            case 2: {
                AnalyticsEventSink sink = GlanceSdkModule.bindAnalyticsClient(((Provider<AnalyticsCallbacks>)owner).get());
                dagger.internal.Preconditions.checkNotNullFromProvides(sink);
                return sink;
            }
            // Every id other than 0 to 2 lands here, so the owner must then be a NudgeCacheModule.
            default: {
                NudgeStorage storage = ((NudgeCacheModule)owner).provideNudgeStorage();
                dagger.internal.Preconditions.checkNotNullFromProvides(storage);
                return storage;
            }
        }
    }
}
