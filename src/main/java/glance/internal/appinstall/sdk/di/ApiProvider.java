/*
 * Provider serving two bindings chosen by id. Id 0 casts the owner to AppInstallModule for the
 * beacon manager, and any other id casts it to OnboardingModule for the value returned by
 * provideRestClient. Both branches reject a null result through checkNotNullFromProvides.
 */
package glance.internal.appinstall.sdk.di;

import glance.internal.content.sdk.beacons.BeaconManager;
import glance.ui.sdk.onboarding.di.OnboardingModule;

import javax.inject.Provider;

import retrofit2.x;

public final class ApiProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public ApiProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                BeaconManager manager = ((AppInstallModule)owner).provideBeaconsRepository();
                dagger.internal.Preconditions.checkNotNullFromProvides(manager);
                return manager;
            }
            default: {
                x client = ((OnboardingModule)owner).provideRestClient();
                dagger.internal.Preconditions.checkNotNullFromProvides(client);
                return client;
            }
        }
    }
}
