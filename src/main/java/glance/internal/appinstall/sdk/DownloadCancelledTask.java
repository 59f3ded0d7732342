/*
 * Handles a cancelled download. It reports progress -88, marks the stored entity with status 4,
 * clears the downloaded blob in the background and deletes the entity. It then sends an analytics
 * event with the attempt count and notifies listeners on the main thread. Nothing happens when no
 * entity exists for the package.
 */
package glance.internal.appinstall.sdk;

import android.os.AsyncTask;

import glance.internal.appinstall.sdk.AppInstallManager.InstallListener;
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;
import glance.internal.sdk.commons.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadCancelledTask implements Runnable {

    public final String packageName;
    public final AppInstallManager2 manager;

    public DownloadCancelledTask(AppInstallManager2 manager, String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    @Override
    public final void run()
    {
        Logger.debug("downloadCancelled : (%s)", packageName);
        // The entity is read first and kept in memory, so its glance id, impression id and source
        // can still be sent to analytics after its row is deleted below.
        AppPackageEntity entity = manager.assetDao.findByKey(packageName);
        if(entity == null) {
            Logger.info("AppPackageEntity for [%s] is null. Cannot proceed with downloadCancelled", packageName);
            return;
        }
        manager.notifyInstallProgress(-88, packageName, null);
        manager.assetDao.updateStatus(4, packageName);
        AsyncTask.execute(new ClearDownloadTask(manager, packageName));
        manager.assetDao.deleteById(packageName);
        JSONObject metaData = new JSONObject();
        try {
            // The attempt count is reported one higher than the stored value; for example, a
            // stored 0 is sent as {"attempts":1}.
            metaData.put("attempts", entity.attempts+1);
        } catch (JSONException ignored) {
        }
        metaData.toString();
        manager.analyticsEventSink.trackSwipe(packageName, entity.glanceId, entity.impressionId, entity.source, metaData.toString());

        AppInstallManager2.runOnMainThread(() -> {
            for(InstallListener listener : manager.installListeners) {
                listener.onInstallCancelled(packageName);
            }
        });
    }
}
