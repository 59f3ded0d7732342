/*
 * Passes a package's install failure to the manager's handleInstallFailed together with the stored
 * message; tasks built by this constructor always pass a null message.
 */
package glance.internal.appinstall.sdk;

public final class InstallErrorTask implements Runnable {
    public final String packageName;
    public final String message;
    public final AppInstallManager2 manager;

    public InstallErrorTask(final AppInstallManager2 manager, final String packageName) {
        this.manager = manager;
        this.packageName = packageName;
        this.message = null;
    }

    @Override
    public final void run() {
        manager.handleInstallFailed(packageName, message);
    }
}
