/*
 * Gathers the modules for AppInstallComponent2. build() requires the app module and the APK assets
 * module to have been set, and replaces a missing ConfigModule with a new default one.
 */
package glance.internal.appinstall.sdk.di;

import glance.internal.sdk.config.ConfigModule;

public final class AppInstallComponentBuilder {
    public ApkAssetsModule appInstallDependency;
    public AppInstallModule appModule;
    public ConfigModule configModule;

    /**
     * The int argument is ignored; this constructor only delegates to the private no-argument
     * constructor.
     */
    public AppInstallComponentBuilder(int i) {
        this();
    }

    private AppInstallComponentBuilder() {
    }

    public final AppInstallComponent2 build() {
        // checkBuilderRequirement throws when the module is still null, so a caller gets a clear
        // failure instead of a null module inside the component.
        dagger.internal.Preconditions.checkBuilderRequirement(this.appModule, AppInstallModule.class);
        if (this.configModule == null) {
            this.configModule = new ConfigModule();
        }
        dagger.internal.Preconditions.checkBuilderRequirement(this.appInstallDependency, ApkAssetsModule.class);
        return new AppInstallComponent2(this.appModule, this.configModule, this.appInstallDependency);
    }
}
