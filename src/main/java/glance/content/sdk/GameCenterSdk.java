/*
 * Keeps one process-wide ContentHost, built from the shared injector on the first initialize call
 * and given the batch transport from DownloadSettings. getInstance throws IllegalStateException
 * until that first call has finished, so initialize must run first.
 */
package glance.content.sdk;

import android.content.Context;

import glance.internal.content.sdk.ContentHost;
import glance.internal.content.sdk.ContentInjector;
import glance.internal.content.sdk.ContentInjectorHolder;
import glance.internal.content.sdk.DownloadSettings;
import glance.internal.content.sdk.transport.TransportHooks;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.StorageDirs;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.config.ConfigModule;
import glance.sdk.feature_registry.FeatureRegistry;

import java.io.InputStream;
import java.util.LinkedList;

public final class GameCenterSdk {
    public static volatile ContentHost gameSdkInstance;
    public static volatile boolean initialized;

    private GameCenterSdk() {
    }

    /**
     * The unlocked read is the fast path. The recheck under the class lock makes a caller racing a
     * running initialize wait for it to leave its block, instead of throwing early.
     */
    public static ContentHost getInstance() {
        if (!initialized) {
            synchronized (GameCenterSdk.class) {
                if (!initialized)
                    throw new IllegalStateException("GameCenterSdk not initialized");
            }
        }
        return gameSdkInstance;
    }

    public static void initialize(final DownloadSettings downloadSettings, final Context context, final StorageDirs storageDirs, final ConfigModule configModule, final LinkedList platformModules, final FeatureRegistry featureRegistry, final InputStream defaultConfig, final UserIdStore userIdStore) {
        // Runs on every call, even once the host exists, before the double-checked block.
        ContentInjectorHolder.initialize(downloadSettings, context, storageDirs, configModule, platformModules, featureRegistry, defaultConfig, userIdStore);
        TransportHooks gameTransport = downloadSettings.batchTransport;
        if (gameSdkInstance == null) {
            synchronized (GameCenterSdk.class) {
                if (gameSdkInstance == null) {

                    ContentInjector injector = ContentInjectorHolder.getInjector();
                    ContentHost contentHost = injector.contentHost.get();
                    Logger.d("setGameTransport()");
                    // The batch transport is both registered with the host and stored in its
                    // gameTransport field.
                    contentHost.registerTransport(gameTransport);
                    contentHost.gameTransport = gameTransport;
                    gameSdkInstance = contentHost;
                    // Set last, after gameSdkInstance, so a thread that reads true through this
                    // volatile flag also sees the host with its transport registered.
                    initialized = true;
                }
            }
        }

    }


}
