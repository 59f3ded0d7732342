/*
 * Provider for two bindings by id: id 0 gives the asset DAO from AppInstallModule, and any other
 * id a ViewModelFactory.
 */
package glance.internal.appinstall.sdk.di;

import glance.internal.appinstall.sdk.store.room.repository.AssetDao;
import glance.ui.sdk.bubbles.viewmodels.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public ViewModelProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                AssetDao repository = ((AppInstallModule)owner).provideAppRepository();
                dagger.internal.Preconditions.checkNotNullFromProvides(repository);
                return repository;
            }
            default: {
                // Takes the map from the owner provider as a raw Map and builds a new factory on
                // each get, with no null check.
                Map map = (Map) ((Provider<?>)owner).get();
                return new ViewModelFactory(map);
            }
        }
    }
}
