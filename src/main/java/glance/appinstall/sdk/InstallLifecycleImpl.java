package glance.appinstall.sdk;

/**
 * Used when the host app supplies no InstallLifecycle: nothing to start or stop.
 */
public final class InstallLifecycleImpl implements InstallLifecycle {

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
