/*
 * Holds one process-wide UiComponentImpl. initialize builds it once under double-checked locking,
 * and getInjector returns it. getInjector throws an AssertionError until initialize has completed,
 * so initialize must run first.
 */
package glance.ui.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import glance.appinstall.sdk.AppInstallAnalytics;
import glance.internal.sdk.transport.rest.RestConfig;
import glance.render.sdk.config.ConfigModule2;
import glance.render.sdk.config.ConfigModule3;
import glance.sdk.SdkBridge;
import glance.sdk.feature_registry.FeatureRegistry;

public final class SdkInjector {

    private SdkInjector(){}

    /**
     * Volatile so a thread passing the unlocked null check sees a fully built component, not a
     * partly published one.
     */
    public static volatile UiComponentImpl injector;

    public static void initialize(Context context,
                                  SharedPreferences preferences,
                                  SharedPreferences secureSharedPref,
                                  RestConfig restConfig,
                                  SdkBridge sdkConfig,
                                  FeatureRegistry featureRegistry,
                                  AppInstallAnalytics appInstallUtils) {
        // The outer check skips locking once the component exists. The inner check stops two
        // racing callers from both building it. Any later call, even with different arguments, is
        // ignored.
        if (null == injector) {
            synchronized (SdkInjector.class) {
                if (null == injector) {
                    UiComponentBuilder builder = new UiComponentBuilder(0);
                    builder.renderConfig = new ConfigModule3(context, preferences, secureSharedPref,
                            restConfig, sdkConfig, featureRegistry);
                    new CoroutineContextModule();
                    builder.renderSettings = new ConfigModule2(appInstallUtils);
                    // Assigned only after both config modules are set on the builder, so readers
                    // never see a component built without them.
                    injector = builder.build();
                    // The app-install UI (the one-click-install confirmation) builds over this graph.
                    glance.appinstall.ui.di.AppInstallUiRegistry.initialize(context);
                }
            }
        }
    }

    /**
     * Reads under the class lock, so it waits for an in-progress initialize to finish before
     * checking for null.
     */
    public static UiComponentImpl getInjector() {
        synchronized (SdkInjector.class) {
            if (null == injector) {
                throw new AssertionError("Injector not initialized");
            }
        }
        return injector;
    }
}
