/*
 * Implements SdkComponent by pulling each dependency from two config modules. The class keeps no
 * instances between calls, so each getter builds or fetches anew. Three dependencies are wrapped
 * as Providers in the constructor and handed out through DoubleCheck.lazy, which computes a value
 * once per Lazy. Every getter call creates a fresh Lazy, though. ConfigModule2 backs only the
 * app-install analytics getter; every other getter reads ConfigModule3.
 */
package glance.ui.sdk;

import android.content.Context;

import com.selrofen.di.FeatureRegistryProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import glance.appinstall.sdk.AppInstallAnalytics;
import glance.internal.appinstall.sdk.SdkProviderFactory;
import glance.internal.sdk.commons.BatterySaverConfig;
import glance.internal.sdk.commons.RingerStateProvider;
import glance.render.sdk.InterimScreenHelperImpl;
import glance.render.sdk.RecursiveScreenHelperImpl;
import glance.render.sdk.config.ConfigModule2;
import glance.render.sdk.config.ConfigModule3;
import glance.render.sdk.config.ConfigValues;
import glance.render.sdk.config.InterimScreenRuleConfig;
import glance.render.sdk.config.RecursiveScreenRuleConfig;
import glance.sdk.GlanceControl;
import glance.sdk.SdkBridge;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.utils.ActivityResolverImpl;

import javax.inject.Provider;

public final class UiComponentImpl implements SdkComponent {
    public final ConfigModule3 renderConfig;
    public final ConfigModule2 renderSettings;
    public final SdkBindingsModule.NullFactoryModule moduleBuilder;
    public final Provider<RecursiveScreenRuleConfig> appInstallComponent;
    public final Provider<InterimScreenRuleConfig> appInstallRegistry;
    public final Provider<ConfigValues> activityResolverProvider;

    public UiComponentImpl(ConfigModule3 module, SdkBindingsModule.NullFactoryModule moduleBuilder, ConfigModule2 renderSdkModule) {
        this.renderConfig = module;
        this.renderSettings = renderSdkModule;
        this.moduleBuilder = moduleBuilder;
        // These lambdas only capture the module, so nothing is provided until get is called. A
        // null from the module then throws NullPointerException.
        this.appInstallComponent = () -> Preconditions.checkNotNullFromProvides(module.provideRecursiveStore());
        this.appInstallRegistry = () -> Preconditions.checkNotNullFromProvides(module.provideInterimStore());
        this.activityResolverProvider = () -> SdkProviderFactory.provideRenderConfig(module);
    }

    @Override
    public final FeatureRegistry getFeatureRegistry() {
        // Goes through FeatureRegistryProvider rather than the module's provideFeatureRegistry,
        // which the resolver and battery config use.
        return FeatureRegistryProvider.provideFeatureRegistry(this.renderConfig);
    }

    @Override
    public final ConfigValues getConfigValues() {
        return SdkProviderFactory.provideRenderConfig(this.renderConfig);
    }

    @Override
    public final RingerStateProvider getRingerStateProvider() {
        // This returns a new RingerStateProvider built on the module's Context.
        Context context = this.renderConfig.provideContext();
        // A null Context from the module throws here, before the provider is built.
        Preconditions.checkNotNullFromProvides(context);
        return new RingerStateProvider(context);
    }

    @Override
    public final SdkBridge getRenderConfig() {
        SdkBridge sdkBridge = this.renderConfig.provideSdkBridge();
        Preconditions.checkNotNullFromProvides(sdkBridge);
        return sdkBridge;
    }

    @Override
    public final ActivityResolverImpl getActivityResolver() {
        // The config values stay uncomputed until the resolver first asks for them, and are then
        // reused by that resolver only.
        Lazy<ConfigValues> provider = DoubleCheck.lazy(this.activityResolverProvider);
        GlanceControl glanceControl = this.renderConfig.provideSdkInstance();
        Preconditions.checkNotNullFromProvides(glanceControl);
        ActivityResolverImpl activityResolverImpl = new ActivityResolverImpl(provider, glanceControl);
        FeatureRegistry featureRegistry = this.renderConfig.provideFeatureRegistry();
        Preconditions.checkNotNullFromProvides(featureRegistry);
        // The registry is set on a field after construction rather than passed in, so it is absent
        // while the resolver's constructor runs.
        activityResolverImpl.featureRegistry = featureRegistry;
        return activityResolverImpl;
    }

    @Override
    public final BatterySaverConfig getBatterySaverConfig() {
        // This builds a new BatterySaverConfig from the module's Context and FeatureRegistry.
        ConfigModule3 module = this.renderConfig;
        Context context = module.provideContext();
        Preconditions.checkNotNullFromProvides(context);
        FeatureRegistry featureRegistry = module.provideFeatureRegistry();
        Preconditions.checkNotNullFromProvides(featureRegistry);
        return new BatterySaverConfig(context, featureRegistry);
    }

    @Override
    public final InterimScreenHelperImpl getInterimScreenHelper() {
        // Each call gets its own Lazy, so two helpers may each read the interim store once.
        return new InterimScreenHelperImpl(DoubleCheck.lazy(appInstallRegistry));
    }

    @Override
    public final RecursiveScreenHelperImpl getRecursiveScreenHelper() {
        return new RecursiveScreenHelperImpl(DoubleCheck.lazy(appInstallComponent));
    }

    @Override
    public final AppInstallAnalytics getAppInstallAnalytics() {
        AppInstallAnalytics provideAppInstallSdk = renderSettings.provideAppInstallSdk();
        Preconditions.checkNotNullFromProvides(provideAppInstallSdk);
        return provideAppInstallSdk;
    }
}
