/*
 * This Runnable holds the arguments of one app submission. Its run fires the app's submit beacons,
 * if there are any. It then writes a fresh package row to the manager's asset store, and only
 * after that asks the manager to download the package.
 */
package glance.internal.appinstall.sdk;

import glance.content.sdk.model.AppMeta;
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.config.OciAppConfig;

/**
 * Saves an app submitted with its own install config and starts its download (saveAppWithConfig).
 */
public final class SubmitAppTask implements Runnable {
    public final AppInstallManager2 manager;
    public final AppMeta appMeta;
    public final String campaignId;
    public final String impressionId;
    public final OciAppConfig ociAppConfig;
    public final String installerId;

    public SubmitAppTask(AppInstallManager2 manager, AppMeta appMeta, String campaignId, String impressionId,
                         OciAppConfig ociAppConfig, String installerId) {
        this.manager = manager;
        this.appMeta = appMeta;
        this.campaignId = campaignId;
        this.impressionId = impressionId;
        this.ociAppConfig = ociAppConfig;
        this.installerId = installerId;
    }

    @Override
    public void run() {
        // Without app meta or a campaign id, nothing is stored or downloaded. The task only logs
        // and returns.
        if (appMeta == null || campaignId == null) {
            Logger.i("AppMeta or campaignId null");
            return;
        }
        // Beacons are scheduled only when both the beacon holder and its submit list are non-null.
        // A null list never reaches scheduleRetry from here.
        if (appMeta.getAppBeacons() != null && appMeta.getAppBeacons().getAppSubmitBeacons() != null) {
            manager.scheduleRetry(appMeta.getAppBeacons().getAppSubmitBeacons(), campaignId, impressionId, System.currentTimeMillis());
        }
        // The row is saved before the download call, so it already exists when downloadAppPackage
        // runs for this package name.
        manager.assetDao.update(new AppPackageEntity(appMeta, campaignId, impressionId, null, -1, false, installerId, ociAppConfig));
        AppInstallManager2.downloadAppPackage(manager, appMeta.getPackageName());
    }
}
