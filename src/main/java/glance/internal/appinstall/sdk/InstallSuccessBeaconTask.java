/*
 * Handles an install success on the beacon path. It clears the downloaded blob in the background,
 * sets the stored entity's status to 9, schedules the entity's notification-tap beacons and sends
 * a share analytics event. Unlike InstallSuccessTask, it sends no listener callbacks and shows no
 * notifications.
 */
package glance.internal.appinstall.sdk;

import android.os.AsyncTask;

import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;
import glance.internal.sdk.commons.Logger;

public final class InstallSuccessBeaconTask implements Runnable {

    public final String packageName;
    public final AppInstallManager2 manager;

    public InstallSuccessBeaconTask(final AppInstallManager2 manager, final String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        Logger.debug("installSuccess : (%s)", packageName);

        // Blob cleanup is started before the entity lookup, so it runs even when no entity exists.
        AsyncTask.execute(new ClearDownloadTask(manager, packageName));
        AppPackageEntity entity = manager.assetDao.findByKey(packageName);
        if (entity == null) {
            Logger.info("AppPackageEntity for [%s] is null. Cannot proceed with installSuccess", packageName);
            return;
        }

        manager.assetDao.updateStatus(9, packageName);

        if (entity.appBeacons != null) {
            manager.scheduleRetry(entity.appBeacons.getNotificationTapBeacons(), entity.glanceId, entity.impressionId, System.currentTimeMillis());
        }

       manager.analyticsEventSink.trackShare(packageName, entity.glanceId, entity.impressionId, entity.source);

    }
}
