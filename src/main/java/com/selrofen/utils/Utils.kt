package com.selrofen.utils

import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Remote reporting for PictorialLogger, through Sentry (a no-op while Sentry is not enabled).
 */
object Utils {

    fun sendDebugLog(level: String, msg: String, source: String) {
        Sentry.captureMessage("$source: $msg", if (level == "error") SentryLevel.ERROR else SentryLevel.DEBUG)
    }

    fun sendException(e: Throwable, msg: String, source: String) {
        Sentry.captureException(e) { scope -> scope.setExtra("message", "$source: $msg") }
    }
}
