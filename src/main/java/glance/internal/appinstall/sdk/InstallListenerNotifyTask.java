/*
 * This Runnable fans one failed download out to the manager's install listeners, passing the
 * package name and reason it was built with.
 */
package glance.internal.appinstall.sdk;

import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity;

/**
 * Tells the install listeners, on the main thread, that installing a package failed and why.
 */
public final class InstallListenerNotifyTask implements Runnable {
    public final AppInstallManager2 manager;
    public final String packageName;
    public final AppPackageEntity entity;
    public final String reason;

    public InstallListenerNotifyTask(AppInstallManager2 manager, String packageName, AppPackageEntity entity, String reason) {
        this.manager = manager;
        this.packageName = packageName;
        this.entity = entity;
        this.reason = reason;
    }

    @Override
    public void run() {
        // The list is read when run executes rather than when the task is built. Listeners
        // registered in between are included, and each one gets the same package name and reason.
        for (AppInstallManager.InstallListener listener : manager.installListeners) {
            listener.downloadFailed(packageName, reason);
        }
    }
}
