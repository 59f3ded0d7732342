/*
 * Handles a finished download. It marks the stored entity with status 6, sends an analytics event
 * with the attempt count and notifies listeners on the main thread. It then hands the entity to
 * the install manager and finally reports progress 22. If no entity exists at the first lookup,
 * none of this happens.
 */
package glance.internal.appinstall.sdk;

import android.net.Uri;

import glance.internal.appinstall.sdk.AppInstallManager.InstallListener;
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;
import glance.internal.sdk.commons.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadFinishedTask implements Runnable {

    public final String packageName;
    public final Uri uri;
    public final AppInstallManager2 manager;

    public DownloadFinishedTask(final AppInstallManager2 manager, final String packageName) {
        this.manager = manager;
        this.packageName = packageName;
        this.uri = null;
    }

    @Override
    public final void run() {
        Logger.debug("downloadFinished : (%s)", packageName);
        AppPackageEntity entity = manager.assetDao.findByKey(packageName);
        if(entity == null) {
            Logger.info("AppPackageEntity for [%s] is null. Cannot proceed with downloadFinished", packageName);
            return;
        }
        if(uri != null) {
            manager.assetDao.updateUri(uri, packageName);
        }
        manager.assetDao.updateStatus(6, packageName);
        JSONObject metaData = new JSONObject();
        try {
            metaData.put("attempts", entity.attempts+1);
        } catch (JSONException ignored) {
        }
        manager.analyticsEventSink.trackCustom(packageName, entity.glanceId, entity.impressionId, entity.source, metaData.toString());
        AppInstallManager2.runOnMainThread(() -> {
            for (InstallListener listener : manager.installListeners) {
                listener.onDownloadFinished(packageName);
            }
        });
        Logger.debug("installAppPackage : (%s)", packageName);
        try{
            // The entity is read again after the status update, so the install manager gets the
            // row as it is stored at that point.
            AppPackageEntity entityToInstall = manager.assetDao.findByKey(packageName);
            if(entityToInstall == null) {
                manager.handleInstallFailed(packageName, "AppPackageEntity [" + packageName + "] is null. Cannot proceed with installAppPackage");
            } else {
                manager.installManager.updateEntity(entityToInstall);
            }
        } catch (Exception e) {
            // Any exception from the lookup or from the install manager is passed to
            // handleInstallFailed with its message, so it does not escape the task.
            manager.handleInstallFailed(packageName, "Exception in installAppPackage " + e.getMessage());
        }
        // Progress 22 is reported on every path past the first lookup, including after an install
        // failure.
        manager.notifyInstallProgress(22, packageName, null);
    }
}
