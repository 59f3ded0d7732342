/*
 * Holds one process-wide AppInstallManager2 that is built from a lazily created dependency
 * component and then started. initialize checks options and builds the injector component once if
 * it is absent. It then takes the manager and a download processor from that component, registers
 * the processor with the options' download receiver, sets the initialized flag and calls start.
 * getSdk refuses to hand out the manager until that flag is set. isInitialized reads the volatile
 * flag, and when the flag is false it reads it again under the class lock.
 */
package glance.appinstall.sdk;

import android.content.Context;

import glance.internal.appinstall.sdk.AppInstallManager;
import glance.internal.appinstall.sdk.AppInstallManager2;
import glance.internal.appinstall.sdk.AppInstallConfig;
import glance.internal.appinstall.sdk.AppPackageDownloadProcessor;
import glance.internal.appinstall.sdk.di.AppInstallComponent2;
import glance.internal.appinstall.sdk.di.AppInstallComponentBuilder;
import glance.internal.appinstall.sdk.di.AppInstallInjector;
import glance.internal.appinstall.sdk.di.AppInstallModule;
import glance.internal.appinstall.sdk.di.ApkAssetsModule;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.beacons.BeaconManagerImpl;
import glance.internal.sdk.commons.StorageDirs;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.config.ConfigModule;
import glance.sdk.feature_registry.FeatureRegistry;

public final class AppInstallSdk {

    /**
     * Reassigned from the component's provider on every initialize call, including calls made
     * after the component already exists.
     */
    public static volatile AppInstallManager2 sdk;

    /**
     * Becomes true only after the download processor is registered and just before start, so
     * getSdk fails for any caller that runs before that point.
     */
    public static volatile boolean initialized;

    private AppInstallSdk() {
    }

    /**
     * Throws IllegalStateException until initialize has set the flag. It returns the manager typed
     * as the AppInstallManager interface, so callers such as DeeplinkReporter cast it back to
     * AppInstallManager2.
     */
    public static AppInstallManager getSdk() {
        if (!isInitialized()) {
            throw new IllegalStateException("GlanceContentSdk not initialized");
        }

        return sdk;
    }

    public static void initialize(
            AppInstallConfig options,
            Context applicationContext,
            StorageDirs storageDirs,
            ConfigModule configModule,
            SdkAnalyticsLogger loggerImpl,
            BeaconManagerImpl beaconManager,
            FeatureRegistry metaProvider,
            InstallManager installManagerImpl,
            UserIdStore userIdStoreImpl) {
        // Checked first because options.downloadReceiver is used later and options feeds the module.
        if (options == null) {
            // Thrown before any component is built, so a null options leaves the injector
            // untouched.
            throw new NullPointerException("options is null");
        }
        // Double-checked locking: only the first call builds the component, and later calls ignore
        // the modules and arguments they pass. Checking again under the AppInstallInjector lock
        // stops two concurrent first calls from both building one.
        if (AppInstallInjector.component == null) {
            synchronized (AppInstallInjector.class) {
                if (AppInstallInjector.component == null) {
                    AppInstallComponentBuilder builder = new AppInstallComponentBuilder(0);
                    builder.configModule = configModule;
                    builder.appModule = new AppInstallModule(
                            applicationContext,
                            options,
                            loggerImpl,
                            beaconManager,
                            metaProvider,
                            installManagerImpl,
                            userIdStoreImpl);
                    // Storage directories reach the graph only through this module, which is set
                    // as the builder's appInstallDependency.
                    ApkAssetsModule apkAssetsModule = new ApkAssetsModule();
                    apkAssetsModule.storageConfig = storageDirs;
                    builder.appInstallDependency = apkAssetsModule;
                    AppInstallInjector.component = builder.build();
                }
            }
        }
        // getComponent is cast to AppInstallComponent2 to reach its provider fields.
        AppInstallComponent2 component = (AppInstallComponent2) AppInstallInjector.getComponent();
        sdk = component.appInstallStoreProvider.get();
        AppPackageDownloadProcessor downloadProcessor = component.packageDownloadProvider.get();
        // The download receiver needs the processor before start runs, or downloads would have nothing to
        // process them.
        options.downloadReceiver.addDownloadProcessor(downloadProcessor);
        // Set before the next line because getSdk checks it; without it start would never be
        // reached and the call would throw.
        initialized = true;
        getSdk().start();
    }

    public static boolean isInitialized() {
        // Only the false case rereads the flag under the AppInstallSdk class lock; a true value is
        // returned directly.
        if (initialized == false) {
            synchronized (AppInstallSdk.class) {
                return initialized;
            }
        }
        return initialized;
    }
}
