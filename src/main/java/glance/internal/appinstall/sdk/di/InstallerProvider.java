/*
 * Provider serving four bindings by id, casting the owner to match. Id 0 gives the install
 * notifier from AppInstallModule, id 1 a SessionSource and id 2 the PlayerModule priority task
 * manager. Any other id gives the region provider from WakeupModule.provideIdentity. Each result
 * passes checkNotNullFromProvides, which throws on null.
 */
package glance.internal.appinstall.sdk.di;

import androidx.media3.common.PriorityTaskManager;

import glance.internal.appinstall.sdk.InstallNotifier;
import glance.internal.content.sdk.ContentValidator;
import glance.internal.content.sdk.GlanceSdkModule;
import glance.internal.content.sdk.SessionSource;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.media.di.PlayerModule;
import glance.internal.sdk.wakeup.WakeupModule;

import javax.inject.Provider;

public final class InstallerProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public InstallerProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                // AppInstallModule builds a new AppInstallNotifier each time this method runs, so
                // repeated gets here return different notifiers.
                InstallNotifier notifier = ((AppInstallModule)owner).provideInstallerImpl();
                dagger.internal.Preconditions.checkNotNullFromProvides(notifier);
                return notifier;
            }
            case 1: {
                // Resolves the content validator from the owner provider at each get and adapts it
                // through GlanceSdkModule.bindSessionSource.
                SessionSource source = GlanceSdkModule.bindSessionSource(((Provider<ContentValidator>)owner).get());
                dagger.internal.Preconditions.checkNotNullFromProvides(source);
                return source;
            }
            case 2: {
                PriorityTaskManager manager = ((PlayerModule)owner).providePriorityTaskManager();
                dagger.internal.Preconditions.checkNotNullFromProvides(manager);
                return manager;
            }
            default: {
                RegionProvider identity = ((WakeupModule)owner).provideIdentity();
                dagger.internal.Preconditions.checkNotNullFromProvides(identity);
                return identity;
            }
        }
    }
}
