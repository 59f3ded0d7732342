/*
 * Coordinates app installs pushed to the device: it records each app as an AppPackageEntity in
 * assetDao, starts downloads through installManager, and reacts to download and install callbacks
 * by updating entity status, sending analytics, firing URL beacons and notifying listeners. Most
 * work that reads or writes the DAO is queued on one shared single-thread executor, so those tasks
 * run one at a time in submission order. Delayed submissions use a separate two-thread scheduled
 * executor, and failure callbacks to listeners are posted to the main looper. The constructor must
 * run before start(), because it prepares the periodic tasks that start() schedules and registers
 * this object as installManager's callback.
 */
package glance.internal.appinstall.sdk;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import glance.appinstall.sdk.InstallLauncher;
import glance.appinstall.sdk.InstallLifecycle;
import glance.appinstall.sdk.InstallManager;
import glance.content.sdk.AnalyticsCallbacks;
import glance.content.sdk.model.AdjustPreloadAttribution;
import glance.content.sdk.model.AppBeacons;
import glance.content.sdk.model.AppMeta;
import glance.content.sdk.model.AppsFlyerPreloadAttribution;
import glance.content.sdk.model.OciAppInfo;
import glance.content.sdk.model.PreloadAttribution;
import glance.internal.appinstall.sdk.attribution.PreloadAttributionJob;
import glance.internal.appinstall.sdk.di.AppInstallComponent2;
import glance.internal.appinstall.sdk.di.AppInstallInjector;
import glance.internal.appinstall.sdk.model.AdjustPayloadMeta;
import glance.internal.appinstall.sdk.scheduler.NudgeScreenScheduler;
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;
import glance.internal.appinstall.sdk.store.room.repository.AssetDao;
import glance.internal.appinstall.sdk.store.room.repository.PreinstallTimestampStore;
import glance.internal.appinstall.sdk.store.room.repository.PreinstalledRepository;
import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.beacons.BeaconData;
import glance.internal.content.sdk.beacons.BeaconMacroReplacer;
import glance.internal.content.sdk.beacons.BeaconManager;
import glance.internal.sdk.commons.AssetBlobStore;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.job.TaskParams;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.commons.util.DeviceUtil;
import glance.internal.sdk.commons.util.Helper;
import glance.internal.sdk.commons.util.NetworkUtil;
import glance.internal.sdk.config.AdjustConfig;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.OciAppConfig;
import glance.sdk.feature_registry.FeatureRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public final class AppInstallManager2 implements AppInstallManager, InstallManager.Callback {

    /**
     * Static, so every instance shares these two threads; it is used only to delay saveOciAppInfo
     * work by a configured number of seconds.
     */
    public static final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(2);

    /**
     * Added to and removed from on the caller's thread, but iterated only inside runnables posted
     * to the main looper.
     */
    public final ArrayList<AppInstallManager.InstallListener> installListeners;
    public final AssetBlobStore assetBlobStore;
    public final AnalyticsEventSink analyticsEventSink;
    public final Helper helper;
    public final ConfigApi configApi;
    public final Context context;
    public final AppEntryCleanupTask cleanupTask;
    public final ReferrerBeaconTask referrerBeaconTask;
    public final TaskScheduler taskScheduler;
    public final NotificationHelper notificationHelper;
    public final NudgeScreenScheduler nudgeScreenScheduler;
    public final FeatureRegistry featureRegistry;
    public final InstallManager installManager;

    /**
     * Static single worker behind runOnExecutor; because it has one thread, tasks such as
     * DownloadStartedTask, SubmitAppTask and abortInstall's runnable never overlap and run in the
     * order they were queued.
     */
    public static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    public final PreinstalledRepository preinstalledRepository;
    public final InstallLauncher installLauncher;
    public final InstallLifecycle installLifecycle;
    public final AssetDao assetDao;
    public final InstallNotifier installNotifier;
    public final BeaconManager beaconManager;
    public final UserManager userManager;
    public final PreinstallTimestampStore preinstallTimestampStore;

    @Inject
    public AppInstallManager2(
            Context context, AppPackageDownloader appPackageDownloader,
            AssetDao assetDao, InstallLifecycle installLifecycle, InstallLauncher installLauncher,
            AssetBlobStore assetBlobStore,
            AnalyticsCallbacks analyticsCallbacks, InstallNotifier installNotifier,
            BeaconManager beaconManager,
            ConfigApi configApi, UserManager userManager,
            TaskScheduler taskScheduler,
            PreinstalledRepository preinstalledRepository,
            Helper helper,
            FeatureRegistry featureRegistry,
            InstallManager installManager,
            NotificationHelper notificationHelper,
            PreinstallTimestampStore preinstallTimestampStore
    ) {
        this.context = context;
        this.assetDao = assetDao;
        this.preinstalledRepository = preinstalledRepository;
        this.installLifecycle = installLifecycle;
        this.installLauncher = installLauncher;
        this.helper = helper;
        installListeners = new ArrayList<>();

        this.assetBlobStore = assetBlobStore;
        // The cast requires the injected AnalyticsCallbacks to also be an AnalyticsEventSink; any
        // other implementation makes construction fail with ClassCastException.
        this.analyticsEventSink = (AnalyticsEventSink) analyticsCallbacks;
        this.installNotifier = installNotifier;
        this.beaconManager = beaconManager;
        this.configApi = configApi;
        this.userManager = userManager;

        cleanupTask = new AppEntryCleanupTask();
        ReferrerBeaconTask referrerTask = new ReferrerBeaconTask();
        // The referrer task gets its repository from the global injector component rather than
        // from this constructor's parameters, so AppInstallInjector must already hold an
        // AppInstallComponent2 when this runs.
        referrerTask.referrerRepository = ((AppInstallComponent2) AppInstallInjector.getComponent()).roomRepositoryProvider.get();
        referrerTask.context = context;
        // Parameters for the referrer task: persisted, periodic at
        // ReferrerBeaconTask.INTERVAL_MILLIS, up to 5 retries and network type 1; the id and the
        // -1 initial delay are passed on as they stand.
        TaskParams taskParams = new TaskParams(0);
        taskParams.id = 5378151;
        taskParams.persisted = true;
        taskParams.interval = ReferrerBeaconTask.INTERVAL_MILLIS;
        taskParams.numRetries = 5;
        taskParams.networkType = 1;
        taskParams.periodic = true;
        taskParams.initialDelay = -1;
        referrerTask.taskParams = taskParams;
        referrerBeaconTask = referrerTask;
        referrerBeaconTask.configApi = configApi;
        this.taskScheduler = taskScheduler;
        // Both tasks are prepared here, once per instance, so that start() and stop() can schedule
        // and cancel them later without preparing them again.
        taskScheduler.prepare(cleanupTask);
        taskScheduler.prepare(referrerBeaconTask);
        this.notificationHelper = notificationHelper;
        nudgeScreenScheduler = new NudgeScreenScheduler(this.analyticsEventSink);
        this.featureRegistry = featureRegistry;
        this.installManager = installManager;
        // Registering here routes InstallManager.Callback events such as onDownloadStarted and
        // onInstallError back into this object.
        installManager.setCallback(this);
        this.preinstallTimestampStore = preinstallTimestampStore;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void start() {
        installLifecycle.start();
        // A feature flag chooses how the cleanup task is scheduled, forced or asynchronous; the
        // referrer beacon task below is force-scheduled in both cases.
        if(featureRegistry.getForceSchedulePeriodicFeature().isEnabled()) {
            taskScheduler.forceSchedule(cleanupTask);
        } else {
            taskScheduler.scheduleAsync(cleanupTask);
        }
        taskScheduler.forceSchedule(referrerBeaconTask);
    }

    @Override
    public void stop() {
        installLifecycle.stop();
        taskScheduler.cancel(cleanupTask);
        taskScheduler.cancel(referrerBeaconTask);
    }

    @Override
    public void reset() {
        Logger.d("reset()");
        // Only the helper is cleared; DAO rows, listeners and scheduled tasks stay as they are.
        if(helper != null) {
            helper.clear();
        }
    }

    @Override
    public void queueAppInstall(String glanceId, String packageName, String impressionId,
                                boolean deviceBootCompleted){
        analyticsEventSink.trackConfirm(glanceId, packageName, impressionId, deviceBootCompleted);
    }

    @Override
    public void trackAppOpen(String packageName) {
        // Looks up the stored entity by package name and emits the tap event only when one exists,
        // so apps this manager never recorded are ignored silently.
        AppPackageEntity appPackageEntry = assetDao.findByKey(packageName);
        if (appPackageEntry != null) {
            analyticsEventSink.trackTap(packageName, appPackageEntry.glanceId, appPackageEntry.impressionId, appPackageEntry.source);
        }
    }

    @Override
    public void trackEvent(String eventType, String interaction, String packageName, String glanceId, String impressionId,
                           String source, java.util.Map<String, ?> extras, java.util.Map<String, ?> params) {
        // Bundle cannot hold arbitrary maps, so extras and params are serialized to JSON strings;
        // a null map leaves its key absent instead of storing an empty object.
        Bundle bundle = new Bundle();
        bundle.putString("interaction", interaction);
        bundle.putString("packageName", packageName);
        bundle.putString("glanceId", glanceId);
        bundle.putString("impressionId", impressionId);
        bundle.putString("source", source);
        if (extras != null) bundle.putString("extras", new org.json.JSONObject(extras).toString());
        if (params != null) bundle.putString("params", new org.json.JSONObject(params).toString());
        analyticsEventSink.trackBundle(bundle, eventType);
    }

    public void trackEvent(String packageName, String nudgeType,
                           String nudgeEvent, String nudgeGoal, String impressionInfo,
                           String partnerInfo, String extraParameter1, String extraParameter2){
        analyticsEventSink.trackFullEvent(packageName, nudgeType, nudgeEvent, nudgeGoal, impressionInfo, partnerInfo, extraParameter1, extraParameter2);
    }

    @Override
    public boolean isInstalling(String packageName) {
        return DeviceUtil.isPackageInstalled(context, packageName);
    }

    @Override
    public void clearPendingInstalls() {
        //Abort install without taking a packageName
        abortInstall(null);
    }

    @Override
    public void addInstallListener(AppInstallManager.InstallListener isl) {
        installListeners.add(isl);
    }

    @Override
    public void removeInstallListener(AppInstallManager.InstallListener isl) {
        installListeners.remove(isl);
    }

    @Override
    public void saveOciAppInfo(OciAppInfo ociAppInfo, String installerId) {

        // Validation runs inside the delayed task, so a missing AppMeta or campaign id only shows
        // up in the log after the delay has passed.
        Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                Logger.d("submitApp : (%s - %s - %s)", ociAppInfo.getAppMeta(), ociAppInfo.getCampaignId(), ociAppInfo.getImpressionId());
                if (ociAppInfo.getAppMeta() == null) {
                    Logger.i("AppMeta null");
                    return;
                }
                if (ociAppInfo.getCampaignId() == null) {
                    Logger.i("GlanceId(campaignId) cannot be null");
                    return;
                }
                final AppMeta appMeta = ociAppInfo.getAppMeta();
                final String packageName = appMeta.getPackageName();
                // Submit beacons fire as soon as the delayed task runs, before the entity is
                // written and before any download starts.
                if (appMeta.getAppBeacons() != null && appMeta.getAppBeacons().getAppSubmitBeacons() != null && appMeta.getAppBeacons().getAppSubmitBeacons().size() > 0) {
                    scheduleRetry(appMeta.getAppBeacons().getAppSubmitBeacons(), ociAppInfo.getCampaignId(), ociAppInfo.getImpressionId(), System.currentTimeMillis());
                }
                // When the AppMeta carries no OciAppConfig, a default one is built from configApi
                // and feature flags; its start-delay field uses the same feature value that sets
                // the delay for this task.
                final OciAppConfig ociAppConfig = appMeta.getOciAppConfig() != null ? appMeta.getOciAppConfig() :
                        new OciAppConfig(null, configApi.shouldShowAppOpenNudge(), appMeta.shouldAutoAppOpen(featureRegistry.getFeatureOciAutoAppOpen().isEnabled()),
                                -1, featureRegistry.getFeatureOciAppInstallStartDelayInSec().selectInt(0),
                                ociAppInfo.getAppOpenNudgeConfig(),
                                ociAppInfo.getOciNotificationConfig(),
                                false);
                final AppPackageEntity appPackageEntity = new AppPackageEntity(appMeta, ociAppInfo.getCampaignId(), ociAppInfo.getImpressionId(), null, -1, false, installerId, ociAppConfig);
                // The entity is written first, then abortInstall(packageName) queues a runnable on
                // the single-thread executor that reads the row back and starts the download.
                assetDao.update(appPackageEntity);
                abortInstall(packageName);
            }
        };

        final AppMeta appMeta = ociAppInfo.getAppMeta();
        // The delay is worked out on the calling thread with null checks, because AppMeta may be
        // null at this point. Example: a config delay of 30 schedules the task 30 seconds out;
        // with no config value the feature's integer is used, defaulting to 0, which means the
        // task runs at once.
        long delay = appMeta != null && appMeta.getOciAppConfig() != null && appMeta.getOciAppConfig().getAppInstallStartDelayInSec() != null ?
                appMeta.getOciAppConfig().getAppInstallStartDelayInSec() :
                featureRegistry.getFeatureOciAppInstallStartDelayInSec().selectInt(0);

        scheduledExecutor.schedule(saveTask, delay, TimeUnit.SECONDS);
    }

    @Override
    public void cancelAppInstall(String appPackage) {
        AppPackageEntity entity = assetDao.findByKey(appPackage);
        if (entity != null) {
            analyticsEventSink.trackSwipe(appPackage, entity.glanceId, entity.impressionId, entity.source, null);
        }
    }

    @Override
    public void onInstallSucceeded(String appPackageName) {
        AppPackageEntity entity = assetDao.findByKey(appPackageName);
        if (entity != null) {
            AppMeta appMeta = entity.appMeta;
            // The notice and the feedback notification are both skipped when the entity has no
            // AppMeta or installNotificationShown is already set.
            if (appMeta != null && !entity.installNotificationShown) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isPreInstallNotification", false);
                } catch (JSONException e) {
                    Logger.i("Failed to add isPreInstallNotification to json");
                }
                String data = jsonObject.toString();
                analyticsEventSink.trackNotice(appPackageName, entity.glanceId, data);
                notificationHelper.showFeedbackCustomNotification(appMeta);
            }
        }
    }

    @Override
    public void onInstallCompleted(String packageName) {
        AppPackageEntity entity = assetDao.findByKey(packageName);
        if (entity == null) {
            Logger.i("AppPackageEntity for [%s] is null. Cannot proceed with handleFeedbackNotificationClickEvent", packageName);
            return;
        }
        // The installed app is launched only when the keyguard is unlocked; the notification is
        // cancelled and the tap is tracked in either case.
        boolean inLockedMode = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
        if (!inLockedMode) {
            //Start the installed app
            updateGlanceId(packageName, null);
        }
        // The id comes from the package name's hashCode, so the cancel only matches a notification
        // that was posted under that same id.
        int notificationId = packageName.hashCode();
        notificationHelper.cancelNotification(notificationId);
        analyticsEventSink.trackTriple(packageName, entity.glanceId, "notification_cta_tapped");
    }

    @Override
    public void cancelNotification(String packageName) {
        AppPackageEntity entity = assetDao.findByKey(packageName);
        if (entity == null) {
            Logger.i("AppPackageEntity for [%s] is null. Cannot proceed with handleFeedbackNotificationDismissEvent", packageName);
            return;
        }
        analyticsEventSink.trackTriple(packageName, entity.glanceId, "notification_dismissed");
    }

    @Override
    public void onDownloadStarted(String packageName, long downloadId) {
        runOnExecutor(new DownloadStartedTask(this, packageName));
    }

    @Override
    public void onDownloadCompleted(String packageName) {
        runOnExecutor(new DownloadFinishedTask(this, packageName));
    }

    @Override
    public void onDownloadCancelled(String packageName) {
        runOnExecutor(new DownloadCancelledTask(this, packageName));
    }

    @Override
    public void onDownloadPaused(String packageName) {
        Logger.d("downloadPaused : (%s)", packageName);
    }

    @Override
    public void onDownloadFailed(String packageName, int reason) {
        // Unlike the other download callbacks, a failure runs handleDownloadFailed directly on the
        // executor, with the numeric reason turned into text such as "Reason: 404".
        runOnExecutor(() -> handleDownloadFailed(packageName, "Reason: " + reason));
    }

    @Override
    public void onInstallStarted(String packageName) {
        Logger.d("installStarted : (%s)", packageName);
    }

    @Override
    public void onInstallSuccess(String packageName) {
        runOnExecutor(new InstallSuccessTask(this, packageName));
    }

    @Override
    public void onInstallError(String packageName, String error) {
        runOnExecutor(new InstallErrorTask(this, packageName));
    }

    public void scheduleNudge(final String packageName, final boolean activeUiMode,
                              final boolean installSuccessMode) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                // Reads the entity on the executor thread; when the package has no entity, nothing
                // is tracked or scheduled.
                AppPackageEntity appPackageEntity = assetDao.findByKey(packageName);
                if (appPackageEntity != null) {
                    // In active-UI or install-success mode the row is deleted and inserted again
                    // from the copy read above, and it is then read back for the analytics event.
                    boolean recreateAppPackageEntity = activeUiMode || installSuccessMode;
                    if (recreateAppPackageEntity) {
                        assetDao.removeByKey(packageName);
                        assetDao.insert(appPackageEntity);
                    }
                    int numScreens = appPackageEntity.nudgeScreenCount + 1;
                    AppPackageEntity reloadedEntity = assetDao.findByKey(packageName);
                    if (reloadedEntity != null) {
                        analyticsEventSink.trackPurchase(packageName, reloadedEntity.glanceId, reloadedEntity.impressionId, reloadedEntity.source, numScreens,
                                reloadedEntity.nudgeScheduleCount, installSuccessMode);
                    }
                    // Nudging stops once either limit is passed. Example with the default
                    // thresholds: a nudgeScreenCount of 2 gives numScreens 3, which is above 2, so
                    // the nudge is cancelled; a nudgeScheduleCount of 21 is above 20 and also
                    // cancels.
                    if (numScreens > featureRegistry.getNudgeScreenThreshold().selectInt(2) ||
                            appPackageEntity.nudgeScheduleCount > featureRegistry.getNudgeSchedulerThreshold().selectInt(20)) {
                        NudgeScreenScheduler.Companion.cancelNudge(context, appPackageEntity.nudgeId);
                        return;
                    }
                    // The next nudge time is now plus the configured delay, which defaults to 10
                    // minutes, that is 600000 ms.
                    long scheduleFor = System.currentTimeMillis() + featureRegistry.getNudgeDelayInMillis().selectLong(TimeUnit.MINUTES.toMillis(10));
                    nudgeScreenScheduler.scheduleNudge(appPackageEntity, scheduleFor);
                }
            }
        });
    }

    @Override
    public void notifyInstallProgress(final int state, final String packageName, final String reason) {
        // When the expose-state feature is off, no state is broadcast at all, not even -55 or 55.
        if (!featureRegistry.getFeatureExposeOciState().isEnabled()) {
            Logger.v("broadcast Oci State feature disable : (%s)", packageName);
            return;
        }
        AppPackageEntity appPackageEntity = assetDao.findByKey(packageName);
        // states -55 and 55 are broadcast without checking the entity's config
        boolean alwaysBroadcast = state == -55 || state == 55;
        if (!alwaysBroadcast) {
            if (appPackageEntity == null) {
                return;
            }
            // For all other states the entity must exist and its config must set exposeOciState to
            // TRUE; a null value counts as false.
            if (appPackageEntity.ociAppConfig == null || !Boolean.TRUE.equals(appPackageEntity.ociAppConfig.getExposeOciState())) {
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("status", state);
        bundle.putString("packageName", packageName);
        bundle.putString("errorReason", reason);
        // One explicit broadcast per whitelisted package, each limited to that package by
        // setPackage, so apps outside the list do not receive the status bundle.
        final Iterable<String> whitelistedApps = configApi.getOciWhitelistedApps();
        if (whitelistedApps != null) {
            for (final String appId : whitelistedApps) {
                Logger.v("Broadcasting Oci State to " + appId);
                final Intent intent = new Intent("glance.sdk.OCI_STATUS");
                intent.putExtra("glance.bundle.oci.expose.key", bundle);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setPackage(appId);
                if (context != null) {
                    context.sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public void recordInstallDetails(String impressionId, String data, String extraParameter1, String extraParameter2, String extraParameter3, String extraParameter4, String extraParameter5, String extraParameter6) {
        analyticsEventSink.trackFullEvent(impressionId, data, extraParameter1, extraParameter2, extraParameter3, extraParameter4, extraParameter5, extraParameter6);
    }

    @Override
    public boolean hasActiveInstalls() {
        // These three queries read the retry, waiting, expiry and interval thresholds from
        // configApi on every call, so changes to the config take effect on the next query.
        return assetDao.isComplete(configApi.getOciRetryCount(), configApi.getOciWaitingTimeInMillis(), configApi.getOciRetryIntervalInMillis());
    }

    @Override
    public boolean hasPendingInstalls() {
        return assetDao.isPending(configApi.getOciRetryCount(), configApi.getOciExpiryTimeInMillis(), configApi.getOciRetryIntervalInMillis());
    }

    @Override
    public boolean isInstallQueued(String appPackageName) {
        return assetDao.hasDownloadId(configApi.getOciWaitingTimeInMillis(), appPackageName);
    }

    @Override
    public boolean isInstallPending(String appPackageName) {
        AppPackageEntity appPackageEntity = assetDao.findByKey(appPackageName);
        // Only state 0 counts as pending; a missing entity and every other state return false.
        if (appPackageEntity != null && appPackageEntity.state == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void enqueueAppInstall(AppMeta appMeta, String campaignId, String impressionId) {
        // Both entry points queue the same task and differ only in the Uri, which is null here.
        runOnExecutor(new DownloadAndInstallTask(this, appMeta, campaignId, impressionId, null));
    }

    @Override
    public void startAppDownload(AppMeta appMeta, String campaignId, String impressionId, Uri uri) {
        runOnExecutor(new DownloadAndInstallTask(this, appMeta, campaignId, impressionId, uri));
    }

    @Override
    public void saveAppWithConfig(AppMeta appMeta, OciAppConfig ociAppConfig, String campaignId, String impressionId, String installerId) {
        runOnExecutor(new SubmitAppTask(this, appMeta, campaignId, impressionId, ociAppConfig, installerId));
    }

    @Override
    public void recordInstallResult(final int versionCode, final String downloadUrl, final String channelId, final String notificationTitle, final boolean forceUpdate) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                Logger.d("selfUpdate : (%d - %s - %s - %s - %s)", versionCode, downloadUrl, channelId, notificationTitle, forceUpdate);
                try {

                    if (downloadUrl == null) {
                        Logger.i("downloadUrl null");
                        return;
                    }

                    // A version code equal to or below the running app's is ignored. Example:
                    // running 120 with versionCode 120 returns early, while 121 goes on; any
                    // exception in these checks also ends the task after logging.
                    if (DeviceUtil.getAppVersionCode(context) >= Long.valueOf(versionCode)) {
                        Logger.i("selfUpdate appVersion is equal or below to the current appVersion");
                        return;
                    }
                } catch (Exception e) {
                    Logger.e("Exception in selfUpdate : (%d - %s - %s - %s - %s)", versionCode, downloadUrl, channelId, notificationTitle, forceUpdate);
                    return;
                }

                String packageId = context.getApplicationContext().getPackageName();
                AppMeta appMeta = new AppMeta();
                appMeta.setAppName(DeviceUtil.getAppName(context));
                appMeta.setPackageName(packageId);
                OciAppConfig ociAppConfig = appMeta.getOciAppConfig() != null ? appMeta.getOciAppConfig() :
                        new OciAppConfig(null, configApi.shouldShowAppOpenNudge(), appMeta.shouldAutoAppOpen(featureRegistry.getFeatureOciAutoAppOpen().isEnabled()), -1, featureRegistry.getFeatureOciAppInstallStartDelayInSec().selectInt(0), null, null);
                // The campaign id is built from the version, for example "app_update_121", and the
                // download URL becomes the entity's Uri; the entity is written before
                // downloadAppPackage reads it back by package id.
                final AppPackageEntity appPackageEntity = new AppPackageEntity(appMeta, String.format("app_update_%d", versionCode), null, Uri.parse(downloadUrl), -1, forceUpdate, ociAppConfig);
                assetDao.update(appPackageEntity);
                downloadAppPackage(AppInstallManager2.this, packageId);
            }
        });
    }

    @Override
    public void updateInstallPackage(String packageName, String deeplink) {
        AppPackageEntity appPackageEntry = assetDao.findByKey(packageName);
        if (appPackageEntry != null) {
            analyticsEventSink.trackImpression(packageName, appPackageEntry.glanceId, appPackageEntry.impressionId, appPackageEntry.source);
        }
        runOnExecutor(new InstallSuccessBeaconTask(this, packageName));
        //Start the newly installed app
        updateGlanceId(packageName, deeplink);
    }

    @Override
    public void clearInstallState(String glanceId) {
        AppPackageEntity appPackageEntry = assetDao.findByKey(glanceId);
        if (appPackageEntry != null) {
            analyticsEventSink.trackMetric(glanceId, appPackageEntry.glanceId, appPackageEntry.impressionId, appPackageEntry.source);
        }
    }

    /**
     * Static so that task classes can call it with a manager reference; it runs on whichever
     * thread calls it, which for the calls shown here is the single-thread executor.
     */
    public static void downloadAppPackage(AppInstallManager2 appInstallManager, String packageName) {
        Logger.d("downloadAppPackage : (%s)", packageName);
        final AssetDao assetDao = appInstallManager.assetDao;
        final AppPackageEntity appPackageEntity = assetDao.findByKey(packageName);
        if (appPackageEntity == null) {
            Logger.i("AppPackageEntry for [%s] is null. Cannot download", packageName);
            return;
        }
        // A download needs a glanceId, because that id is carried into the analytics event and the
        // entity passed to installManager.
        if (appPackageEntity.glanceId == null) {
            Logger.i("GlanceId for [%s] is null. Cannot download", packageName);
            return;
        }
        ConfigApi configApi = appInstallManager.configApi;

        // Free cache space is checked only when a threshold is configured. A negative threshold is
        // treated as 0, so the download is refused only when usable space is 0 or less; otherwise,
        // for example with a threshold of 50000000, it is refused at 50000000 bytes or fewer.
        if (configApi != null && configApi.getInsufficientStorageThresholdInBytes() != null) {
            File cacheDir = appInstallManager.context.getCacheDir();
            long thresholdSpace = configApi.getInsufficientStorageThresholdInBytes() > 0 ? configApi.getInsufficientStorageThresholdInBytes() : 0;
            if (cacheDir.getUsableSpace() <= thresholdSpace) {
                Logger.i("Failed to download package : (%s) , reason : %s", packageName, "Insufficient Storage");
                appInstallManager.handleDownloadFailed(packageName, "Insufficient Storage");
                return;
            }
        }
        // Status 1 is written before the hand-off below; the event reports the attempt count read
        // before this call plus one, for example stored attempts 2 gives "attempts":3.
        assetDao.updateStatus(1, appPackageEntity.packageName);
        JSONObject data = new JSONObject();
        try {
            data.put("attempts", appPackageEntity.attempts + 1);
        } catch (JSONException e) {
        }
        // Analytics failures are caught and logged so that they cannot stop
        // installManager.insertEntity from starting the download.
        try {
            appInstallManager.analyticsEventSink.trackEventNamed(appPackageEntity.packageName, appPackageEntity.glanceId, appPackageEntity.impressionId, appPackageEntity.source, data.toString());
        } catch (Exception e) {
            Logger.e("Exception occurred while logging appPackageEvent", e);
        }
        appInstallManager.installManager.insertEntity(appPackageEntity);
    }

    @Override
    public void abortInstall(String packageName) {

        Runnable clearPendingInstalls = new Runnable() {
            @Override
            public void run() {
                AppPackageEntity appPackageEntity = null;
                // With a null package name, as in clearPendingInstalls, no lookup by key is done
                // and the code goes straight to the status-and-retry query.
                if (packageName != null) {
                    appPackageEntity = assetDao.findByKey(packageName);
                }
                // A package with no entity is tracked as a download miss, and then any entity that
                // matches the configured retry, expiry and interval limits is used in its place.
                if (appPackageEntity == null) {
                    if (packageName != null) {
                        analyticsEventSink.trackPair(packageName, "download");
                    }
                    appPackageEntity = assetDao.findByStatusAndIds(configApi.getOciRetryCount(), configApi.getOciExpiryTimeInMillis(), configApi.getOciRetryIntervalInMillis());
                }
                if(appPackageEntity != null) {
                    AppBeacons appBeacons = appPackageEntity.appBeacons;
                    if (appBeacons != null && appBeacons.getAppSubmitBeacons() != null && appBeacons.getAppSubmitBeacons().size() > 0) {
                        scheduleRetry(appBeacons.getAppSubmitBeacons(), appPackageEntity.glanceId, appPackageEntity.impressionId, System.currentTimeMillis());
                    }
                    // The entity is inserted again before the download, and the installed-package
                    // check only adds an analytics event; downloadAppPackage is still called when
                    // the app is already present.
                    assetDao.insert(appPackageEntity);
                    if (DeviceUtil.isPackageInstalled(context, appPackageEntity.packageName)) {
                        analyticsEventSink.trackSimple(appPackageEntity.packageName, appPackageEntity.glanceId, appPackageEntity.impressionId, appPackageEntity.source);
                    }
                    downloadAppPackage(AppInstallManager2.this, appPackageEntity.packageName);
                }
            }
        };

        runOnExecutor(clearPendingInstalls);

    }

    @Override
    public void scheduleRetry(List<String> beaconList, String glanceId, String impressionId, long timeStamp) {
        // Null or empty lists fire nothing. Otherwise one BeaconData is built with a single
        // timestamp and shared by every URL, so all macros in the batch expand to the same values.
        if (beaconList != null && !beaconList.isEmpty()) {
            Logger.d("Firing app beacons in BeaconList: %s", beaconList);
            BeaconData beaconData = createBeaconData(glanceId, timeStamp, impressionId);
            for (String beacon : beaconList) {
                String uri = BeaconMacroReplacer.replaceMacros(beaconData, beacon);
                beaconManager.fireUrlBeacon(uri);
            }
        }
    }

    @Override
    public void setInstallStatus(int status, String glanceId) {
        AppPackageEntity appPackageEntity = assetDao.findByKey(glanceId);
        if (appPackageEntity != null) {
            analyticsEventSink.trackGameProgress(glanceId, appPackageEntity.glanceId, appPackageEntity.impressionId, appPackageEntity.source, status);
        } else {
            // With no entity the event is still sent, using empty strings for the package name and
            // id and nulls for the rest.
            analyticsEventSink.trackGameProgress("", "", null, null, status);
        }
    }

    public static void runOnMainThread(Runnable r) {
        // Posts to the main looper without waiting, so the runnable runs after the current
        // main-thread work and the caller does not block.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    public static void runOnExecutor(Runnable r) {
        singleThreadExecutor.execute(r);
    }

    @Override
    public int getInstallAttempts(String appPackage) {
        AppPackageEntity entity = assetDao.findByKey(appPackage);
        // Returns -1 when there is no entity, which callers can tell apart from any stored state
        // value.
        if(entity == null) {
            Logger.i("AppPackageEntity for [%s] is null", appPackage);
            return -1;
        }
        return entity.state;
    }

    public void handleDownloadFailed(final String packageName, final String reason) {
        Logger.d("downloadFailed : (%s)", packageName);
        final AppPackageEntity entity = assetDao.findByKey(packageName);
        if (entity == null) {
            analyticsEventSink.trackPair(packageName, "download");
            Logger.i("AppPackageEntity for [%s] is null. Cannot proceed with downloadFailed", packageName);
            return;
        }
        // Status 5 is written before analytics, the -22 broadcast and the listener callbacks, so
        // anything reacting to those already sees the failed status.
        assetDao.updateStatus(5, packageName);
        JSONObject data = new JSONObject();
        try {
            data.put("attempts", entity.attempts + 1);
        } catch (JSONException e) {
        }
        analyticsEventSink.trackFailed(packageName, entity.glanceId, entity.impressionId, reason, entity.source, data.toString());
        notifyInstallProgress(-22, packageName, reason);
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                // Listeners are called on the main thread, after this method has returned to its
                // executor.
                for (AppInstallManager.InstallListener isl : installListeners) {
                    isl.downloadFailed(packageName, reason);
                }
            }
        });
    }

    public void handleInstallFailed(final String packageName, final String reason) {
        Logger.d("installFailed : (%s)", packageName);
        // Download cleanup is handed to AsyncTask's shared executor, apart from the single-thread
        // executor, so it can run alongside the rest of this method.
        AsyncTask.execute(new ClearDownloadTask(this, packageName));
        AppPackageEntity entity = assetDao.findByKey(packageName);
        if (entity == null) {
            analyticsEventSink.trackPair(packageName, "install");
            Logger.i("AppPackageEntity for [%s] is null. Cannot proceed with installFailed", packageName);
            return;
        }
        // Status 8 is written only when the entity exists; the ClearDownloadTask above was queued
        // before the null check, so it runs either way.
        assetDao.updateStatus(8, packageName);
        JSONObject data = new JSONObject();
        try {
            data.put("attempts", entity.attempts + 1);
        } catch (JSONException e) {
        }
        analyticsEventSink.trackGameScore(packageName, entity.glanceId, entity.impressionId, reason, entity.source, data.toString());
        runOnMainThread(new InstallListenerNotifyTask(this, packageName, entity, reason));

        // Only self-update entities, such as those created by recordInstallResult, produce the
        // user-facing install-failed notice.
        if (entity.isSelfUpdate) {
            installNotifier.notifyInstallFailed(entity.appName, packageName);
        }
        notifyInstallProgress(-33, packageName, reason);
    }

    public BeaconData createBeaconData(String glanceId, long timestamp, String impressionId) {
        BeaconData beaconData = new BeaconData.Builder().data;
        // A null id leaves the builder's default in place instead of setting it to null; network
        // type, timestamp, user id and gpid are always set.
        if (glanceId != null) {
            beaconData.glanceId = glanceId;
        }
        if (impressionId != null) {
            beaconData.impressionId = impressionId;
        }
        beaconData.networkType = NetworkUtil.getNetworkType().ordinal();
        beaconData.timestamp = timestamp;
        beaconData.userId = userManager.getUserId();
        beaconData.gpid = configApi.getGpid();
        return beaconData;
    }

    @Override
    public void updateGlanceId(final String appPackageName, String deeplink) {
        AppPackageEntity entity = assetDao.findByKey(appPackageName);
        // A nudge id of -1 means none is scheduled; any other id is cancelled before the app is
        // opened.
        if (entity != null && entity.nudgeId != -1) {
            NudgeScreenScheduler.Companion.cancelNudge(context, entity.nudgeId);
        }

        try {
            // The deeplink's selector is removed, and a component or package pointing to a
            // different package is cleared. The intent can then be pinned only to appPackageName
            // or otherwise resolved implicitly.
            final Intent launchIntent = Intent.parseUri(deeplink, 0);
            launchIntent.setSelector(null);
            final ComponentName component = launchIntent.getComponent();
            if (component != null && !component.getPackageName().equals(appPackageName)) {
                launchIntent.setComponent(null);
            }
            final String targetPackage = launchIntent.getPackage();
            if (targetPackage != null && !targetPackage.equals(appPackageName)) {
                launchIntent.setPackage(null);
            }
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);

        } catch (Exception exception) {
            try {
                final PackageManager pm = context.getPackageManager();
                if (null != pm) {
                    final Intent appIntent = pm.getLaunchIntentForPackage(appPackageName);
                    if (null != appIntent) {
                        context.startActivity(appIntent);
                    }
                }
            } catch (Exception e) {
                Logger.e("Exception in ApplicationUtils#openExternalApp with deeplink:%s and appPackageName:%s",
                        deeplink, appPackageName);
            }
        }


    }

    public void fetchPreloadAttributionInfo(String packageName) {
        AppPackageEntity appPackageEntity = assetDao.findByKey(packageName);
        if (appPackageEntity == null) {
            Logger.i("AppPackageEntity for [%s] is null. Cannot proceed with fetchPreloadAttributionInfo", packageName);
            return;
        }

        AppMeta appMeta = appPackageEntity.appMeta;
        // Nothing is scheduled or stored unless the entity's AppMeta carries preload attribution;
        // the two blocks below are independent, and either or both may run.
        if (appMeta == null || appMeta.getPreloadAttribution() == null) {
            return;
        }

        PreloadAttribution preloadAttribution = appMeta.getPreloadAttribution();
        long timeStamp = System.currentTimeMillis();
        BeaconData beaconData = createBeaconData(appPackageEntity.glanceId, timeStamp, appPackageEntity.impressionId);

        AppsFlyerPreloadAttribution afPreloadAttribution = preloadAttribution.getAppsFlyerPreloadAttribution();
        // The content-provider URL has its beacon macros filled in from this entity, then a
        // PreloadAttributionJob is prepared and force-scheduled for it.
        if (afPreloadAttribution != null && Boolean.TRUE.equals(afPreloadAttribution.getEnabled()) && afPreloadAttribution.getContentProviderUrl() != null) {
            String cpuWithReplacedMacros = BeaconMacroReplacer.replaceMacros(beaconData, afPreloadAttribution.getContentProviderUrl());
            Logger.d("cpuWithReplacedMacros : (%s)", cpuWithReplacedMacros);
            PreloadAttributionJob job = new PreloadAttributionJob(userManager, packageName, cpuWithReplacedMacros);
            taskScheduler.prepare(job);
            taskScheduler.forceSchedule(job);
        }

        AdjustPreloadAttribution adjustPreloadAttribution = preloadAttribution.getAdjustPreloadAttribution();
        if (adjustPreloadAttribution != null && adjustPreloadAttribution.getTracker() != null) {
            AdjustPayloadMeta adjustPayloadMeta;
            String clickId = BeaconMacroReplacer.replaceMacros(beaconData, adjustPreloadAttribution.getClickId());
            String tracker = adjustPreloadAttribution.getTracker();

            AdjustConfig adjustConfig = configApi.getAdjustConfig();

            if (adjustConfig != null && adjustConfig.getDynamicTsEnabled()) {
                List<Integer> tsLagRangeInSec = adjustConfig.getTsLagRangeInSec();
                // The lag range is used only when the list has at least two entries. Example: [5,
                // 30] gives min 5 and max 30, while a single-element or null list gives 0 and 0.
                int minLagInSec = tsLagRangeInSec != null && tsLagRangeInSec.size() >= 2 ? tsLagRangeInSec.get(0) : 0;
                int maxLagInSec = tsLagRangeInSec != null && tsLagRangeInSec.size() >= 2 ? tsLagRangeInSec.get(1) : 0;

                adjustPayloadMeta = new AdjustPayloadMeta(tracker, clickId, true, minLagInSec,
                        maxLagInSec);
            } else {
                adjustPayloadMeta = new AdjustPayloadMeta(tracker, clickId, false, 0, 0);
            }

            // The tracker payload is only stored under the package name here; no request is sent
            // from this method.
            preinstallTimestampStore.saveAdjustPayloadMeta(packageName, adjustPayloadMeta);
        }
    }

    public void setPreinstalledEntityTimestamp(String packageName) {
        Logger.d("setPreinstalledEntityTimestamp : (%s)", packageName);
        // Stores the current wall-clock time, so calling this again for the same package
        // overwrites the earlier value through the store.
        preinstallTimestampStore.setTimestamp(System.currentTimeMillis(), packageName);
    }

    public Long getPreinstalledEntityTimestamp(String appPackageName) {
        Logger.d("getPreinstalledEntityTimestamp : (%s)", appPackageName);
        return preinstallTimestampStore.getTimestamp(appPackageName);
    }

    public AppPackageEntity getAppPackageEntity(String packageName) {
        // Returns null both when assetDao is null and when no row matches.
        if (assetDao != null) {
            return assetDao.findByKey(packageName);
        }

        return null;
    }

    /**
     * One deeplink (GAN) campaign event; DeeplinkReporter reads the fields from the deeplink.
     */
    public void reportGanEvent(String eventType, String appBid, String cid, String impressionId,
                               String campaignType, String errorCode, String extras, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("eventType", eventType);
        bundle.putString("appBid", appBid);
        bundle.putString("cid", cid);
        bundle.putString("impressionId", impressionId);
        bundle.putString("campaignType", campaignType);
        bundle.putString("errorCode", errorCode);
        bundle.putString("extras", extras);
        bundle.putString("deviceId", deviceId);
        analyticsEventSink.trackBundle(bundle, "gan_event");
    }

    public void trackWideEvent(String glanceId, String eventName, String eventInfo) {
        AppPackageEntity entity = assetDao.findByKey(glanceId);
        if (entity != null) {
            analyticsEventSink.trackWide(glanceId, entity.glanceId, entity.impressionId, entity.source, eventName, eventInfo);
        } else {
            // With no stored entity the event is still sent, with the id fields left null.
            analyticsEventSink.trackWide(glanceId, null, null, null, eventName, eventInfo);
        }
    }

}
