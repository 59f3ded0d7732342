/*
 * Provider serving five bindings by id. They are the installer lifecycle from AppInstallModule,
 * the value of PlayerModule.provideCacheEvictor, the WakeupModule context, the RenderConfigModule
 * recursive store and, for any other id, a SharedSettings wrapper. Each branch casts the owner to
 * the type its id expects, so a mismatch throws ClassCastException on get.
 */
package glance.internal.appinstall.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import glance.appinstall.sdk.InstallLifecycle;
import glance.internal.sdk.commons.media.di.PlayerModule;
import glance.internal.sdk.wakeup.WakeupModule;
import glance.render.sdk.config.RenderConfigModule;
import glance.render.sdk.config.RecursiveScreenRuleConfig;
import glance.ui.sdk.utils.SharedSettings;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Object> {
    public final int id;

    public final Object owner;

    public ContextProvider(Object owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                InstallLifecycle installer = ((AppInstallModule)owner).provideInstaller();
                dagger.internal.Preconditions.checkNotNullFromProvides(installer);
                return installer;
            }
            case 1: {
                androidx.media3.datasource.cache.b cache = ((PlayerModule)owner).provideCacheEvictor();
                dagger.internal.Preconditions.checkNotNullFromProvides(cache);
                return cache;
            }
            case 2: {
                Context context = ((WakeupModule)owner).provideContext();
                dagger.internal.Preconditions.checkNotNullFromProvides(context);
                return context;
            }
            case 3: {
                RecursiveScreenRuleConfig config = ((RenderConfigModule)owner).provideRecursiveStore();
                dagger.internal.Preconditions.checkNotNullFromProvides(config);
                return config;
            }
            // Reads the preferences from the owner provider at each get and wraps them in a new
            // SharedSettings, without a null check, so each caller gets a separate wrapper.
            default: {
                SharedPreferences preferences = ((Provider<SharedPreferences>)owner).get();
                return new SharedSettings(preferences);
            }
        }
    }
}
