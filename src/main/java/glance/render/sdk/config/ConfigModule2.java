package glance.render.sdk.config;

import dagger.Module;
import dagger.Provides;

import glance.appinstall.sdk.AppInstallAnalytics;

/**
 * The UI SDK's app-install module: hands out the app install helper given at SDK start
 * (AppInstallModule's twin without the JS bridge factory, whose bridges are not built).
 */
@Module
public final class ConfigModule2 {
    public final AppInstallAnalytics appInstallSdk;

    public ConfigModule2(AppInstallAnalytics appInstallSdk) {
        this.appInstallSdk = appInstallSdk;
    }

    @Provides
    public final AppInstallAnalytics provideAppInstallSdk() {
        return this.appInstallSdk;
    }
}
