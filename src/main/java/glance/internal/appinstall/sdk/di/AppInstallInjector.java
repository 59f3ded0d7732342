/*
 * Keeps the process-wide component in a volatile static so other threads see it once it is set;
 * getComponent throws AssertionError until then.
 */
package glance.internal.appinstall.sdk.di;

public final class AppInstallInjector {

    public static volatile AppInstallComponent2 component;

    private AppInstallInjector() {

    }

    public static AppInstallComponent getComponent() {
        if (component == null) {
            throw new AssertionError("Injector not initialized");
        }
        return component;
    }
}
