/*
 * Dagger module that maps interfaces to the concrete classes the graph hands out, so any request
 * for RingerState, DeviceInfo, RecursiveScreenHelper, InterimScreenHelper or ActivityResolver gets
 * the bound implementation. Including it also pulls in NullFactoryModule, which supplies the
 * graph's ViewModelProvider.Factory.
 */
package glance.ui.sdk;

import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Provides;

import glance.internal.sdk.commons.BatterySaverConfig;
import glance.internal.sdk.commons.DeviceInfo;
import glance.internal.sdk.commons.RingerState;
import glance.internal.sdk.commons.RingerStateProvider;
import glance.render.sdk.InterimScreenHelper;
import glance.render.sdk.InterimScreenHelperImpl;
import glance.render.sdk.RecursiveScreenHelper;
import glance.render.sdk.RecursiveScreenHelperImpl;
import glance.ui.sdk.utils.ActivityResolver;
import glance.ui.sdk.utils.ActivityResolverImpl;

/**
 * Bindings contributed by the ui-sdk, including a module that provides a null factory.
 */
@SuppressWarnings("WeakerAccess")
@dagger.Module(includes = SdkBindingsModule.NullFactoryModule.class)
public interface SdkBindingsModule {

    @Binds
    RingerState bindRingerState(RingerStateProvider rsp);

    /**
     * DeviceInfo requests are served by the BatterySaverConfig instance, so DeviceInfo consumers
     * and BatterySaverConfig users share that object's type and behaviour.
     */
    @Binds
    DeviceInfo bindDeviceInfo(BatterySaverConfig batterySaverConfig);

    @Binds
    RecursiveScreenHelper bindRecursiveScreenHelper(RecursiveScreenHelperImpl recursiveScreenHelperImpl);

    @Binds
    InterimScreenHelper bindInterimScreenHelper(InterimScreenHelperImpl interimScreenHelperImpl);

    @Binds
    ActivityResolver bindActivityResolver(ActivityResolverImpl activityResolverImpl);

    @dagger.Module
    final class NullFactoryModule {
        /**
         * Every injection of ViewModelProvider.Factory through this graph receives the value returned here, which is
         * null.
         */
        @Provides
        public ViewModelProvider.Factory provideFactory() {
            return null;
        }
    }
}
