/*
 * Deletes the downloaded package blob stored under the package name in the manager's asset blob
 * store, and does nothing when the store is unset or holds no blob under that key.
 */
package glance.internal.appinstall.sdk;

public final class ClearDownloadTask implements Runnable {

    public final String packageName;
    public final AppInstallManager2 manager;

    public ClearDownloadTask(final AppInstallManager2 manager, final String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        if (manager.assetBlobStore != null) {
            if (manager.assetBlobStore.exists(packageName)) {
                manager.assetBlobStore.delete(packageName);
            }
        }
    }
}
