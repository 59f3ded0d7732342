/*
 * Records that a download has begun. It sets the stored entity's status to 2, reports progress 11,
 * sends a download-started analytics event with the attempt count through the SdkAnalyticsLogger
 * and notifies listeners on the main thread. When no entity exists for the package, nothing is
 * recorded or sent.
 */
package glance.internal.appinstall.sdk;

import glance.internal.appinstall.sdk.AppInstallManager.InstallListener;
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.sdk.commons.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadStartedTask implements Runnable {

    public final String packageName;
    public final Long startTime;
    public final AppInstallManager2 manager;

    public DownloadStartedTask(AppInstallManager2 manager, String packageName) {
        this.manager = manager;
        this.packageName = packageName;
        // Starts as the downloader's invalid id, which the check in run treats as a value not to
        // store.
        this.startTime = AppPackageDownloader.INVALID_DOWNLOAD_ID;
    }

    @Override
    public final void run()
    {
        AppPackageEntity entity = manager.assetDao.findByKey(packageName);
        if(entity == null) {
            Logger.info("AppPackageEntity for [%s] is null. Cannot proceed with downloadStarted", packageName);
            return;
        }
        // only stored when it differs from the downloader's default id
        if(!startTime.equals(AppPackageDownloader.INVALID_DOWNLOAD_ID)) {
            manager.assetDao.updateDownloadId(startTime, packageName);
        }
        manager.assetDao.updateStatus(2, packageName);
        manager.notifyInstallProgress(11, packageName, null);
        JSONObject metaData = new JSONObject();
        try {
            metaData.put("attempts", entity.attempts+1);
        } catch (JSONException ignored) {
        }
        ((SdkAnalyticsLogger) manager.analyticsEventSink).trackDownloadStarted(packageName, entity.glanceId, entity.impressionId, entity.source, metaData.toString());
        // Only the listener callbacks are posted to the main thread; the database and analytics
        // work stays on the thread that runs the task.
        AppInstallManager2.runOnMainThread(() -> {
            for(InstallListener listener : manager.installListeners) {
                listener.onDownloadStarted(packageName);
            }
        });
    }
}
