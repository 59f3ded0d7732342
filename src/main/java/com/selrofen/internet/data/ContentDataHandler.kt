/*
 * Reads three system settings as on/off flags, where only the value 1 counts as on and a missing
 * setting reads as 0. It fires a trigger by recording its source in the shared config store and
 * then inserting into the pictorial provider's URI.
 */
package com.selrofen.internet.data

import android.content.Context
import android.net.Uri
import android.provider.Settings
import app.common.core.content.ContentHelper
import com.selrofen.internet.data.provider.PictorialProvider

class ContentDataHandler(val context: Context) {
    private val contentHelper by lazy { ContentHelper(context) }


    fun isPictorialEnabled(): Boolean {
        val enabled = Settings.System.getInt(context.contentResolver, "oppo_pictorial_enable_play", 0) == 1
        return enabled
    }

    fun isAutoPlayEnabled(): Boolean {
        val enabled = Settings.System.getInt(context.contentResolver, "oppo_pictorial_auto_play", 0) == 1
        return enabled
    }

    fun isMobileDataSupported(): Boolean {
        val enabled = Settings.System.getInt(context.contentResolver, "mobile_data_pictorial_support", 0) == 1
        return enabled
    }

    fun triggerPictorial(
            triggerSource: String
    ) {
        // With no PictorialDataHelper instance yet, the store is null and the source is not saved,
        // but the insert below still runs.
        PictorialDataHelper.getAppConfigStore()?.set("glance.nudge.trigger.source", triggerSource)
        notifyUri(PictorialProvider.USE_PICTORIAL_URI)
    }

    private fun notifyUri(uri: Uri, extra: Map<String, Any> = emptyMap()) {
        contentHelper.run {
            insert(uri, extra)?.let { notifyChange(it) }
        }
    }
}
