package com.selrofen.data.service

import android.content.Context
import com.selrofen.data.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Reports a glance status change for a region change in the background
 * @param context the context
 */
internal fun clearAppData(context: Context) {
    // Launched without waiting, so this function returns before the status is reported.
    GlobalScope.launch {
        GlanceApiService().setGlanceStatus(
            context.getString(R.string.region_change),
            false, context, false, null
        )
    }
}
