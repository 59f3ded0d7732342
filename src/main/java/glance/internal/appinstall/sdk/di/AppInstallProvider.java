/*
 * Provider whose owner is typed as AppInstallModule, so no cast is needed. Id 0 returns the
 * analytics callbacks and any other id returns the install manager. A null from either module
 * method makes checkNotNullFromProvides throw.
 */
package glance.internal.appinstall.sdk.di;

import glance.appinstall.sdk.InstallManager;
import glance.content.sdk.AnalyticsCallbacks;

import javax.inject.Provider;

public final class AppInstallProvider implements Provider<Object> {
    public final int id;

    public final AppInstallModule owner;

    public AppInstallProvider(AppInstallModule owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                AnalyticsCallbacks callbacks = owner.provideContentSdk();
                dagger.internal.Preconditions.checkNotNullFromProvides(callbacks);
                return callbacks;
            }
            default: {
                InstallManager manager = owner.provideInstallManager();
                dagger.internal.Preconditions.checkNotNullFromProvides(manager);
                return manager;
            }
        }
    }
}
