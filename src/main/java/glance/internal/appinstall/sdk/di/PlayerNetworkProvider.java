/*
 * Provider for two bindings by id. Id 0 treats the owner as AppInstallModule and returns its task
 * scheduler; any other id treats it as PlayerModule and returns its network checker. An owner of
 * the wrong type throws ClassCastException, and a null result fails checkNotNullFromProvides.
 */
package glance.internal.appinstall.sdk.di;

import com.melravo.playercore.network.NetworkChecker;

import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.commons.media.di.PlayerModule;

import javax.inject.Provider;

public final class PlayerNetworkProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public PlayerNetworkProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                TaskScheduler scheduler = ((AppInstallModule)owner).provideJobManager();
                dagger.internal.Preconditions.checkNotNullFromProvides(scheduler);
                return scheduler;
            }
            default: {
                NetworkChecker checker = ((PlayerModule)owner).provideNetworkStateProvider();
                dagger.internal.Preconditions.checkNotNullFromProvides(checker);
                return checker;
            }
        }
    }
}
