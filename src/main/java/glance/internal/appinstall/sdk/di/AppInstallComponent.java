/*
 * Singleton Dagger component joining the app-install, config and APK asset modules, with no
 * accessors of its own.
 */
package glance.internal.appinstall.sdk.di;

import dagger.Component;

import glance.internal.sdk.config.ConfigModule;

import javax.inject.Singleton;

@Component(modules = {AppInstallModule.class, ConfigModule.class, ApkAssetsModule.class})
@Singleton
public interface AppInstallComponent {
}
