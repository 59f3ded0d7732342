/*
 * Passes each log level straight to the SDK's static Logger with no formatting of its own.
 * exception is the same call as error with a throwable, and warning passes its throwable on to
 * Logger.warn.
 */
package app.core.common.util;

import glance.internal.sdk.commons.Logger;

/**
 * The app's log as the SDK's pagers write it, through the SDK's Logger.
 */
public final class AppLogger {
    /**
     * The one shared instance; the private constructor keeps callers on it.
     */
    public static final AppLogger log = new AppLogger();

    private AppLogger() {
    }

    public void error(Throwable t, String message) {
        Logger.error(t, message);
    }

    public void error(String message) {
        Logger.error(message);
    }

    public void exception(Throwable t, String message) {
        Logger.error(t, message);
    }

    public void warn(String message) {
        Logger.warn(message);
    }

    public void warning(Throwable t, String message) {
        Logger.warn(t, message);
    }

    public void info(String message, Object... args) {
        Logger.info(message, args);
    }

    public void debug(String message, Object... args) {
        Logger.debug(message, args);
    }
}
