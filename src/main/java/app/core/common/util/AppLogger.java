package app.core.common.util;

import glance.internal.sdk.commons.Logger;

/**
 * The app's log as the SDK's pagers write it, through the SDK's Logger.
 */
public final class AppLogger {
    public static final AppLogger log = new AppLogger();

    private AppLogger() {
    }

    public void error(Throwable t, String message) {
        Logger.error(t, message);
    }
}
