package glance.appinstall.sdk;

import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;

/**
 * Persists package entities and holds a single callback reference.
 */
public interface InstallManager {

    void insertEntity(AppPackageEntity entity);

    void updateEntity(AppPackageEntity packageEntity);

    void release();

    void setCallback(Callback callback);

    Callback getCallback();

    /**
     * Hears the download and install steps the installer (the vendor market) reports for a
     * package; AppInstallManager2 implements it.
     */
    interface Callback {
        void onDownloadStarted(String packageName, long downloadId);

        void onDownloadCompleted(String packageName);

        void onDownloadCancelled(String packageName);

        void onDownloadPaused(String packageName);

        void onDownloadFailed(String packageName, int reason);

        void onInstallStarted(String packageName);

        void onInstallSuccess(String packageName);

        void onInstallError(String packageName, String error);
    }
}
