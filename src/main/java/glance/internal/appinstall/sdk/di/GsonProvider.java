/*
 * Provider for two bindings by id. Id 0 casts the owner to AppInstallModule for its notification
 * helper, which that module builds anew on each call. Any other id casts the owner to
 * OnboardingModule for a Gson instance. Both results are checked against null.
 */
package glance.internal.appinstall.sdk.di;

import com.google.gson.Gson;

import glance.internal.appinstall.sdk.NotificationHelper;
import glance.ui.sdk.onboarding.di.OnboardingModule;

import javax.inject.Provider;

public final class GsonProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public GsonProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                NotificationHelper helper = ((AppInstallModule)owner).provideNotificationManager();
                dagger.internal.Preconditions.checkNotNullFromProvides(helper);
                return helper;
            }
            default: {
                Gson gson = ((OnboardingModule)owner).provideGson();
                dagger.internal.Preconditions.checkNotNullFromProvides(gson);
                return gson;
            }
        }
    }
}
