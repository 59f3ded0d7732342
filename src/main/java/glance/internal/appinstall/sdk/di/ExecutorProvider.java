/*
 * Provider serving three bindings by id: id 0 gives the preinstalled repository from
 * AppInstallModule, id 1 a CommonsHandler, and any other id the PlayerModule executor service. The
 * owner is cast to the type each id expects, and each result goes through
 * checkNotNullFromProvides.
 */
package glance.internal.appinstall.sdk.di;

import glance.internal.appinstall.sdk.store.room.repository.PreinstalledRepository;
import glance.internal.content.sdk.AssetDownloadManager;
import glance.internal.content.sdk.GlanceSdkModule;
import glance.internal.sdk.commons.CommonsHandler;
import glance.internal.sdk.commons.media.di.PlayerModule;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ExecutorProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public ExecutorProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                PreinstalledRepository repository = ((AppInstallModule)owner).providePackageRepository();
                dagger.internal.Preconditions.checkNotNullFromProvides(repository);
                return repository;
            }
            case 1: {
                // Resolves the download manager from the owner provider on every get, then adapts
                // it with GlanceSdkModule.bindCommonsHandler.
                CommonsHandler handler = GlanceSdkModule.bindCommonsHandler(((Provider<AssetDownloadManager>)owner).get());
                dagger.internal.Preconditions.checkNotNullFromProvides(handler);
                return handler;
            }
            default: {
                ExecutorService service = ((PlayerModule)owner).provideExecutorService();
                dagger.internal.Preconditions.checkNotNullFromProvides(service);
                return service;
            }
        }
    }
}
