package app.common.util.log;

import glance.internal.sdk.commons.Logger;

/**
 * The app's log, written through the SDK's Logger.
 */
public final class AppLogger {
    public static final AppLogger logger = new AppLogger();

    private AppLogger() {
    }

    public void info(String format, Object... args) {
        Logger.info(format, args);
    }
}
