/*
 * Starts downloading and installing the app that an AppMeta describes for a glance. The run method
 * checks its input, schedules the app's submit beacons, and then stops if the package is already
 * installed (telling listeners) or is already installing. Otherwise it stores an AppPackageEntity
 * with an OCI app config and asks the manager to download the package.
 */
package glance.internal.appinstall.sdk;

import android.net.Uri;

import glance.content.sdk.model.AppMeta;
import glance.internal.appinstall.sdk.AppInstallManager.InstallListener;
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.DeviceUtil;
import glance.internal.sdk.config.OciAppConfig;

public final class DownloadAndInstallTask implements Runnable {
    public final AppMeta appMeta;
    public final String glanceId;
    public final String referrer;
    public final Uri uri;
    public final AppInstallManager2 manager;
    public final int installFlags;

    public DownloadAndInstallTask(AppInstallManager2 manager, AppMeta appMeta, String glanceId, String referrer, Uri uri) {
        this.manager = manager;
        this.appMeta = appMeta;
        this.glanceId = glanceId;
        this.referrer = referrer;
        this.uri = uri;
        // Tasks built by this constructor always carry install flags of -1, which are stored on
        // the entity unchanged.
        this.installFlags = -1;
    }

    @Override
    public final void run() {
        Logger.debug("downloadAndInstallAppNow : (%s - %s - %s - %s)", appMeta, glanceId, referrer, uri);
        if (appMeta == null) {
            Logger.info("AppMeta null");
            return ;
        }
        if (glanceId == null) {
            Logger.info("GlanceId cannot be null");
            return ;
        }
        final String packageName = appMeta.getPackageName();

        // Submit beacons are scheduled before the installed and installing checks, so they go out
        // even when no download follows.
        if(appMeta.getAppBeacons() != null && appMeta.getAppBeacons().getAppSubmitBeacons() != null
                && appMeta.getAppBeacons().getAppSubmitBeacons().size() > 0) {
            manager.scheduleRetry(appMeta.getAppBeacons().getAppSubmitBeacons(), glanceId, referrer, System.currentTimeMillis());
        }
        if (DeviceUtil.isPackageInstalled(manager.context, packageName)) {
            // The package is already on the device, so listeners are told on the main thread that
            // its download is complete.
            AppInstallManager2.runOnMainThread(() -> {
                for(InstallListener listener : manager.installListeners) {
                    listener.onDownloadComplete(packageName);
                }
                Logger.debug("App already exists");
            });

            return;
        }
        if (manager.isInstalling(packageName)) {
            Logger.debug("App already installing. Doing nothing");
            return;
        }
        // The AppMeta's own config is used when present; otherwise one is built from the config
        // API's nudge flag, the auto-open feature flag, a delay of -1 and the install-start delay
        // feature read with selectInt(0).
        OciAppConfig ociAppConfig = appMeta.getOciAppConfig() != null ? appMeta.getOciAppConfig() :
                new OciAppConfig(null, manager.configApi.shouldShowAppOpenNudge(), appMeta.shouldAutoAppOpen(manager.featureRegistry.getFeatureOciAutoAppOpen().isEnabled()), -1,
                        manager.featureRegistry.getFeatureOciAppInstallStartDelayInSec().selectInt(0), null, null);
        AppPackageEntity entity = new AppPackageEntity(appMeta, glanceId, referrer, uri, installFlags, true, ociAppConfig);
        // The entity is written before the download starts, so later callbacks that look it up by
        // package name can find it.
        manager.assetDao.update(entity);
        AppInstallManager2.downloadAppPackage(manager, appMeta.getPackageName());
    }
}
