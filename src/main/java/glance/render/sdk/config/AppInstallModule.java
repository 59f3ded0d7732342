/*
 * Dagger module that supplies the app-install SDK, typed as its analytics interface, and the JS
 * bridge factory, both fixed when the module is constructed.
 */
package glance.render.sdk.config;

import dagger.Module;
import dagger.Provides;

import glance.appinstall.sdk.AppInstallAnalytics;
import glance.render.sdk.jsBridge.factory.api.AppInstallFactory;
import glance.sdk.appinstall.AppInstallBridgeFactory;
import glance.sdk.appinstall.AppInstallSdkImpl;

@Module
public final class AppInstallModule {
    public final glance.appinstall.sdk.AppInstallAnalytics appInstallSdk;
    public final AppInstallFactory jsBridgeFactory;

    /**
     * Each provider hands back these same instances on every call, so the graph shares them.
     */
    public AppInstallModule(AppInstallSdkImpl appInstallSdk, AppInstallBridgeFactory jsBridgeFactory) {
        this.appInstallSdk = appInstallSdk;
        this.jsBridgeFactory = jsBridgeFactory;
    }

    @Provides
    public final AppInstallAnalytics provideAppInstallSdk() {
        return this.appInstallSdk;
    }

    @Provides
    public final AppInstallFactory provideJsBridgeFactory() {
        return this.jsBridgeFactory;
    }
}
