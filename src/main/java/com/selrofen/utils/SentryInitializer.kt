package com.selrofen.utils

import android.content.Context
import io.sentry.android.core.SentryAndroid
import javax.inject.Inject

/**
 * Starts Sentry crash reporting. No DSN is configured for this build, so Sentry stays disabled.
 */
class SentryInitializer @Inject constructor() {

    fun init(context: Context) {
        SentryAndroid.init(context) { options ->
            options.dsn = ""
            options.isEnabled = false
        }
    }
}
