/*
 * Builds and publishes the process-wide content manager, analytics logger and beacon manager on
 * the first initialize call. It uses objects from the shared injector and the transports carried
 * in DownloadSettings. initialize registers download processors with the receiver, wires content
 * transports and the category mapping store into the manager, and identifies every analytics
 * transport with the user id. It then starts beacons, schedules an ad refresh task and registers a
 * diagnostics receiver. Readers should pass isInitialized or checkInitialized before using the
 * static fields.
 */
package glance.content.sdk;

import android.content.Context;

import glance.internal.content.sdk.ContentInjector;
import glance.internal.content.sdk.ContentInjectorHolder;
import glance.internal.content.sdk.DiagnosticsBroadcastReceiver;
import glance.internal.content.sdk.DownloadSettings;
import glance.internal.content.sdk.GlanceContentManager2;
import glance.internal.content.sdk.StaticAssetsDownloadProcessor;
import glance.internal.content.sdk.analytics.AnalyticsReporter;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.beacons.BeaconManagerImpl;
import glance.internal.content.sdk.store.LocalStore;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.content.sdk.transport.ContentTransport;
import glance.internal.content.sdk.transport.RestTransport;
import glance.internal.content.sdk.transport.StreamTransport;
import glance.internal.sdk.commons.DownloadReceiver;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.StorageDirs;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.config.ConfigModule;
import glance.sdk.feature_registry.FeatureRegistry;

import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;

public final class GlanceContentSdk {
    public static volatile GlanceContentManager2 contentInstance;
    public static volatile SdkAnalyticsLogger analyticsTracker;
    public static volatile boolean initialized;
    public static volatile BeaconManagerImpl beaconManager;

    private GlanceContentSdk()
    {
    }

    /**
     * The unlocked read returns true at once. Otherwise the flag is read again under the class
     * lock, which waits for any initialize holding the lock. A false result therefore means no
     * initialize had completed by then.
     */
    public static boolean isInitialized() {
        if (!initialized) {
            synchronized (GlanceContentSdk.class) {
                return initialized;
            }
        }
        return true;
    }
    
    public static void checkInitialized() {
        if(!isInitialized())
        {
            throw new IllegalStateException("GlanceContentSdk not initialized");
        }
    }


    /**
     * Wires transports, download processors, analytics and beacons once per process.
     */
    public static void initialize(final DownloadSettings downloadSettings, final Context context, final StorageDirs dirs, final ConfigModule configModule,
                                  final LinkedList platformModules, final FeatureRegistry featureRegistry,
                                  final InputStream contentStream, final UserIdStore userIdStore) {
        // Runs on every call, before the once-only block; the transports below are read from
        // downloadSettings each time but are used only on the first successful call.
        ContentInjectorHolder.initialize(downloadSettings, context, dirs, configModule, platformModules, featureRegistry, contentStream, userIdStore);
        ContentTransport liveGlanceTransport = downloadSettings.primaryTransport;
        ContentTransport offlineGlanceTransport = downloadSettings.secondaryTransport;
        StreamTransport categoryTransport = downloadSettings.streamTransport;
        RestTransport languageTransport = downloadSettings.restTransport;
        DownloadReceiver downloadReceiver = downloadSettings.downloadReceiver;

        // Double-checked on contentInstance, so a later call, or a racing one that gets the lock
        // second, skips all of the wiring below.
        if (contentInstance == null) {
            synchronized (GlanceContentSdk.class) {
                if (contentInstance == null) {
                    ContentInjector injector = ContentInjectorHolder.getInjector();
                    // Four processors are added in this order: glance assets, category images,
                    // language images, then static assets built from the app context, local store
                    // and analytics event sink.
                    downloadReceiver.addDownloadProcessor(injector.glanceAssetsDownloadProcessor.get());
                    downloadReceiver.addDownloadProcessor(injector.categoryImageDownloadProcessor.get());
                    downloadReceiver.addDownloadProcessor(injector.languageImageDownloadProcessor.get());
                    Context appContext = injector.context.get();
                    LocalStore localStore = injector.localStore.get();
                    // Fails before the static-assets processor is built if the injector supplied
                    // no local store.
                    dagger.internal.Preconditions.checkNotNullFromComponent(localStore);
                    downloadReceiver.addDownloadProcessor(new StaticAssetsDownloadProcessor(appContext, localStore,
                            injector.analyticsEventSink.get()));

                    GlanceContentManager2 contentManager = injector.glanceContentManager.get();
                    Logger.d("setLiveGlanceTransport()");
                    contentManager.liveGlanceTransport = liveGlanceTransport;
                    // The live transport is registered unconditionally; the offline one is
                    // optional and skipped when null.
                    contentManager.registerTransport(liveGlanceTransport);
                    if (offlineGlanceTransport != null) {
                        Logger.d("setOfflineGlanceTransport()");
                        contentManager.registerTransport(offlineGlanceTransport);
                        contentManager.offlineGlanceTransport = offlineGlanceTransport;
                    }
                    contentManager.categoryTransport = categoryTransport;
                    contentManager.languageTransport = languageTransport;
                    contentManager.categoryMappingStore = injector.database.get().categoryMappingDao();
                    // Called only after the category and language transports and the mapping store
                    // have been set on the manager.
                    contentManager.storeCategoriesAndLanguages();
                    // The cast requires the injector's analytics manager to be an
                    // SdkAnalyticsLogger; any other type throws ClassCastException here, before
                    // initialized is set.
                    SdkAnalyticsLogger analyticsTracker = (SdkAnalyticsLogger) injector.analyticsManager.get();
                    analyticsTracker.transports.addAll(injector.analyticsTransports.get());
                    String userId = injector.getNetworkMonitor().getUserId();
                    // Every transport in the logger's list is identified with the network
                    // monitor's user id, including any that were already there before addAll.
                    Iterator iterator = analyticsTracker.transports.iterator();
                    while (iterator.hasNext()) {
                        ((AnalyticsTransport) iterator.next()).identify(userId);
                    }
                    BeaconManagerImpl beaconManager = injector.createBeaconsClient();
                    // The three static fields are assigned before initialized is set, so a reader
                    // that sees the volatile flag true also sees them. beaconManager is published
                    // only after its initialize has returned.
                    GlanceContentSdk.contentInstance = contentManager;
                    GlanceContentSdk.analyticsTracker = analyticsTracker;
                    beaconManager.initialize();
                    GlanceContentSdk.beaconManager = beaconManager;
                    // The sponsored glances' GAM PG ads, refreshed periodically (job 35684535).
                    downloadSettings.jobScheduler.schedule(injector.gamPgAdRefreshTask.get());
                    DiagnosticsBroadcastReceiver.register(context);
                    initialized = true;
                    // After the flag is set, the receiver's previous analytics tracker is logged
                    // and then replaced by a new AnalyticsReporter.
                    AnalyticsReporter analyticsReporter = new AnalyticsReporter();
                    Logger.d("Add analyticsProcessor : %s", downloadReceiver.getAnalyticsTracker());
                    downloadReceiver.setAnalyticsTracker(analyticsReporter);
                }
            }
        }
    }
}
