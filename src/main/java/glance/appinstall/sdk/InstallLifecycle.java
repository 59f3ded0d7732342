package glance.appinstall.sdk;

/**
 * Started and stopped together with the app-install manager.
 */
public interface InstallLifecycle {

    void start();

    void stop();
}
