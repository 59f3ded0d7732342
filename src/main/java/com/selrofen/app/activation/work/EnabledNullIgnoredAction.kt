package com.selrofen.app.activation.work

import android.annotation.SuppressLint
import com.selrofen.utils.PictorialLogger

/**
 * Callback when glance activation enabled value is null.
 */
object EnabledNullIgnoredAction : () -> Unit {
    @SuppressLint("LongLogTag")
    override fun invoke() {
        // Logging is the only effect; no activation state changes here.
        PictorialLogger.logDebug("GlanceActivation", "isEnabled is null hence ignoring")
    }
}
