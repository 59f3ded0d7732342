/*
 * Dagger component built from ConfigModule3, SdkBindingsModule, CoroutineContextModule and
 * ConfigModule2. Its provision methods hand out config values, the feature registry, the SDK
 * bridge and the concrete helper classes to callers outside the graph.
 */
package glance.ui.sdk;

import dagger.Component;

import glance.appinstall.sdk.AppInstallAnalytics;
import glance.internal.sdk.commons.BatterySaverConfig;
import glance.internal.sdk.commons.RingerStateProvider;
import glance.render.sdk.InterimScreenHelperImpl;
import glance.render.sdk.RecursiveScreenHelperImpl;
import glance.render.sdk.config.ConfigModule2;
import glance.render.sdk.config.ConfigModule3;
import glance.render.sdk.config.ConfigValues;
import glance.sdk.SdkBridge;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.utils.ActivityResolverImpl;

/**
 * UI sdk Dagger graph.
 */
@Component(modules = {
        ConfigModule3.class,
        SdkBindingsModule.class,
        CoroutineContextModule.class,
        ConfigModule2.class
})
public interface SdkComponent {
    ConfigValues getConfigValues();

    FeatureRegistry getFeatureRegistry();

    RingerStateProvider getRingerStateProvider();

    // Returns the graph's SdkBridge instance under the name getRenderConfig.
    SdkBridge getRenderConfig();

    // Returns the concrete ActivityResolverImpl rather than the ActivityResolver interface bound
    // in SdkBindingsModule, so callers get the implementation type directly.
    ActivityResolverImpl getActivityResolver();

    BatterySaverConfig getBatterySaverConfig();

    InterimScreenHelperImpl getInterimScreenHelper();

    RecursiveScreenHelperImpl getRecursiveScreenHelper();

    AppInstallAnalytics getAppInstallAnalytics();
}
