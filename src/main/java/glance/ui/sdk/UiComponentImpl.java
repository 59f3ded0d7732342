package glance.ui.sdk;

import android.content.Context;

import com.selrofen.di.FeatureRegistryProvider;

import dagger.Lazy;

import glance.appinstall.sdk.AppInstallAnalytics;
import glance.internal.appinstall.sdk.SdkProviderFactory;
import glance.internal.appinstall.sdk.di.ContextProvider;
import glance.internal.appinstall.sdk.di.ProviderSwitch;
import glance.internal.sdk.commons.BatterySaverConfig;
import glance.internal.sdk.commons.RingerStateProvider;
import glance.render.sdk.InterimScreenHelperImpl;
import glance.render.sdk.RecursiveScreenHelperImpl;
import glance.render.sdk.config.ConfigModule2;
import glance.render.sdk.config.ConfigModule3;
import glance.render.sdk.config.ConfigValues;
import glance.render.sdk.config.SdkBridge;
import glance.sdk.GlanceControl;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.utils.ActivityResolverImpl;

/**
 * SDK component backed by ConfigModule3 and ConfigModule2. Several getters build a new object on
 * each call, so callers should not expect the same instance twice.
 */
public final class UiComponentImpl implements SdkComponent {
    public final ConfigModule3 renderConfig;
    public final ConfigModule2 renderSettings;
    public final SdkBindingsModule.NullFactoryModule moduleBuilder;
    public final ContextProvider appInstallComponent;
    public final ProviderSwitch appInstallRegistry;
    public final SdkProviderFactory activityResolverProvider;

    public UiComponentImpl(ConfigModule3 module, SdkBindingsModule.NullFactoryModule moduleBuilder, ConfigModule2 renderSdkModule) {
        this.renderConfig = module;
        this.renderSettings = renderSdkModule;
        this.moduleBuilder = moduleBuilder;
        // The three providers are created once per component, and every getter below shares them.
        this.appInstallComponent = new ContextProvider(module, 3);
        this.appInstallRegistry = new ProviderSwitch(module, 5);
        this.activityResolverProvider = new SdkProviderFactory(module, 4);
    }

    @Override
    public final FeatureRegistry getFeatureRegistry() {
        return FeatureRegistryProvider.provideFeatureRegistry(this.renderConfig);
    }

    @Override
    public final ConfigValues getRenderConfigModule() {
        return SdkProviderFactory.provideRenderConfig(this.renderConfig);
    }

    @Override
    public final RingerStateProvider getAppContext() {
        // Despite its name, this returns a new RingerStateProvider built on the module's Context.
        Context context = this.renderConfig.provideContext();
        dagger.internal.e.d(context);
        return new RingerStateProvider(context);
    }

    @Override
    public final SdkBridge getRenderSettings() {
        // This reads the SdkBridge from renderConfig, not from the renderSettings field.
        SdkBridge sdkBridge = this.renderConfig.provideSdkBridge();
        dagger.internal.e.d(sdkBridge);
        return sdkBridge;
    }

    @Override
    public final ActivityResolverImpl getActivityResolver() {
        // The resolver gets a dagger Lazy, so the provider is not asked for a value while the
        // resolver is being built.
        Lazy provider = dagger.internal.b.a(this.activityResolverProvider);
        GlanceControl glanceControl = this.renderConfig.provideSdkInstance();
        dagger.internal.e.d(glanceControl);
        ActivityResolverImpl activityResolverImpl = new ActivityResolverImpl(provider, glanceControl);
        FeatureRegistry featureRegistry = this.renderConfig.provideFeatureRegistry();
        dagger.internal.e.d(featureRegistry);
        // featureRegistry is set as a field after construction. It stays unset until this line
        // runs.
        activityResolverImpl.featureRegistry = featureRegistry;
        return activityResolverImpl;
    }

    @Override
    public final BatterySaverConfig getCommons() {
        // Despite its name, this builds a new BatterySaverConfig from the module's Context and
        // FeatureRegistry.
        ConfigModule3 module = this.renderConfig;
        Context context = module.provideContext();
        dagger.internal.e.d(context);
        FeatureRegistry featureRegistry = module.provideFeatureRegistry();
        dagger.internal.e.d(featureRegistry);
        return new BatterySaverConfig(context, featureRegistry);
    }

    @Override
    public final InterimScreenHelperImpl getInterimScreenHelper() {
        // Each call builds a new helper, but it always shares this component's single
        // appInstallRegistry.
        return new InterimScreenHelperImpl(dagger.internal.b.a(appInstallRegistry));
    }

    @Override
    public final RecursiveScreenHelperImpl getRecursiveScreenHelper() {
        // Each call builds a new helper, but it always shares this component's single
        // appInstallComponent.
        return new RecursiveScreenHelperImpl(dagger.internal.b.a(appInstallComponent));
    }

    @Override
    public final AppInstallAnalytics getAppInstallManager() {
        // This is the only getter that reads from renderSettings.
        AppInstallAnalytics provideAppInstallSdk = renderSettings.provideAppInstallSdk();
        dagger.internal.e.d(provideAppInstallSdk);
        return provideAppInstallSdk;
    }
}
