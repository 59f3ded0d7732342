/*
 * Completes a successful install. It clears the downloaded blob, marks the stored entity with
 * status 9, sends analytics and listener callbacks, schedules install-complete beacons, may show
 * install and app-open notifications, and reports progress 44. It then picks one follow-up from
 * the entity's OCI config: a delayed auto-open through the install launcher, an app-open nudge, or
 * only an install status. Last, when an AppMeta is stored and the feedback notification config is
 * enabled, it schedules a post-install notification.
 */
package glance.internal.appinstall.sdk;

import android.os.AsyncTask;

import glance.content.sdk.model.AppMeta;
import glance.internal.appinstall.sdk.AppInstallManager.InstallListener;
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.config.AppOpenNotificationConfig;
import glance.internal.sdk.config.GlanceConfigStore;
import glance.internal.sdk.config.OciAppConfig;
import glance.internal.sdk.config.OciNotificationConfig;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallSuccessTask implements Runnable {

    public final String packageName;
    public final AppInstallManager2 manager;

    public InstallSuccessTask(final AppInstallManager2 manager, final String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        Logger.debug("installSuccess : (%s)", packageName);

        // Cleanup is queued before the lookup, so the blob is removed even when the entity is
        // missing.
        AsyncTask.execute(new ClearDownloadTask(manager, packageName));
        AppPackageEntity entity = manager.assetDao.findByKey(packageName);
        if (entity == null) {
            Logger.info("AppPackageEntity for [%s] is null. Cannot proceed with installSuccess", packageName);
            return;
        }

        manager.assetDao.updateStatus(9, packageName);

        JSONObject metaData = new JSONObject();
        try {
            // For example, a stored attempt count of 2 is reported as 3.
            metaData.put("attempts", entity.attempts + 1);
        } catch (JSONException ignored) {
        }
        manager.analyticsEventSink.trackScreen(packageName, entity.glanceId, entity.impressionId, entity.source, metaData.toString());

        AppInstallManager2.runOnMainThread(() -> {
            for(InstallListener listener : manager.installListeners) {
                listener.onInstallSucceeded(packageName);
            }
        });

        if (entity.appBeacons != null) {
            manager.scheduleRetry(entity.appBeacons.getInstallCompleteBeacons(), entity.glanceId, entity.impressionId, System.currentTimeMillis());
        }

        if(entity.showInstallNotification) {
            // Only entities saved with showInstallNotification get this notification; the sticky
            // flag is true only when the config store returns Boolean.TRUE, so a null counts as
            // false.
            manager.installNotifier.showInstallSucceeded(Boolean.TRUE.equals(((GlanceConfigStore) manager.configApi).isShowStickyNotification()),
                    entity.appName, packageName);
        }
        manager.notifyInstallProgress(44, packageName, null);
        OciAppConfig ociAppConfig = entity.ociAppConfig;
        OciNotificationConfig ociNotificationConfig = ociAppConfig.getOciNotificationConfig();
        // The app-open notification needs a notification config and an app-open config whose
        // isEnabled(false) returns true; it does not depend on the follow-up chosen below.
        if(ociNotificationConfig != null && ociNotificationConfig.getAppOpenNotificationConfig() != null
                && ociNotificationConfig.getAppOpenNotificationConfig().isEnabled(false)) {
            AppOpenNotificationConfig appOpenNotificationConfig = ociNotificationConfig.getAppOpenNotificationConfig();
            manager.notificationHelper.showAppOpenNotification(entity.packageName,  appOpenNotificationConfig);
        }
        // With no install launcher the status becomes 2 and neither auto-open nor a nudge is
        // tried. Otherwise auto-open, when allowed, is scheduled; for example, a config delay of 5
        // waits 5 seconds, while a null or -1 delay uses the feature value read with selectInt(2).
        if (manager.installLauncher == null) {
            manager.setInstallStatus(2, packageName);
        } else if (ociAppConfig.shouldAutoOpen(manager.featureRegistry.getFeatureOciAutoAppOpen().isEnabled())) {
            // a delay of -1 falls back to the feature registry's value
            // The merged lambda's kind 2: with the launcher, status 5 and the app opened through it; else status 4.
            AppInstallManager2.scheduledExecutor.schedule(
                    () -> {
                        // The launcher is checked again when the scheduled job runs, which happens
                        // seconds after this method has returned.
                        if (manager.installLauncher != null) {
                            manager.setInstallStatus(5, packageName);
                            manager.installLauncher.launch(manager.context, packageName);
                        } else {
                            manager.setInstallStatus(4, packageName);
                        }
                    },
                    ociAppConfig.getAutoAppOpenDelay() != null && ociAppConfig.getAutoAppOpenDelay() != -1 ?
                            ociAppConfig.getAutoAppOpenDelay() : manager.featureRegistry.getFeatureOciAutoAppOpenDelayInSec().selectInt(2),
                    TimeUnit.SECONDS);
        } else if(ociAppConfig.getAppOpenNudgeConfig() != null && ociAppConfig.getAppOpenNudgeConfig().shouldShowAppOpenNudge(manager.configApi.shouldShowAppOpenNudge())) {
            // The threshold caps how many times a nudge can be scheduled: with a threshold of 2,
            // entity counts of 0 and 1 may schedule a nudge, while 2 or more set status 3 instead.
            int nudgeScreenThreshold = manager.featureRegistry.getNudgeScreenThreshold().selectInt(2);
            if(entity.appOpenNudgeCount < nudgeScreenThreshold) {
                int nudgeMode = ociAppConfig.getAppOpenNudgeConfig().getNudgeMode(0);
                // Mode 0 always qualifies and mode 1 qualifies only with a web URL; any other
                // mode, or mode 1 without a URL, schedules no nudge and sets no status here.
                boolean canShowNudge = nudgeMode == 0 || (nudgeMode == 1 && ociAppConfig.getAppOpenNudgeConfig().getWebUrl() != null);
                if(canShowNudge) {
                    manager.nudgeScreenScheduler.scheduleNudge(entity, System.currentTimeMillis());
                }
            } else {
                manager.setInstallStatus(3, packageName);
            }
        } else {
            // Status 3 is the default when neither auto-open nor a nudge config applies.
            manager.setInstallStatus(3, packageName);
        }
        // Runs whichever follow-up branch was taken above, and depends only on a stored AppMeta
        // and an enabled feedback notification config.
        AppMeta appMeta = entity.appMeta;
        if( null != appMeta ) {
            GlanceConfigStore glanceConfigStore = (GlanceConfigStore) manager.configApi;
            if( glanceConfigStore.getOciFeedbackNotificationConfig() != null && Boolean.TRUE.equals(glanceConfigStore.getOciFeedbackNotificationConfig().getEnabled()) ) {
                // This repeats the enabled check of the enclosing if, so here it always yields
                // getPostInstallDelayInSeconds(), which may itself be null (then nothing is scheduled).
                Integer postInstallDelayInSec =
                        null != glanceConfigStore.getOciFeedbackNotificationConfig() &&
                                Boolean.TRUE.equals(glanceConfigStore.getOciFeedbackNotificationConfig().getEnabled()) ? glanceConfigStore.getOciFeedbackNotificationConfig().getPostInstallDelayInSeconds() : null;
                manager.notificationHelper.schedulePostInstallNotification(appMeta, postInstallDelayInSec);
            }
        }
    }
}
