package com.selrofen.data.helper

import android.app.Application
import com.selrofen.data.store.PreferenceStore
import glance.content.sdk.model.GlanceContent

/**
 * Application-level container for shared state.
 * Holds in-memory values for the current session and gives access
 * to the [PreferenceStore].
 */
class AppStoreHolder(
    mContext: Application,
    val store: PreferenceStore
) {
    /**
     * These are process-wide statics. getStore returns null until instance is assigned.
     */
    companion object {
        var glanceContent: GlanceContent? = null
        var cachedTimestamp: Long? = null
        var instance: AppStoreHolder? = null
        fun getStore(): PreferenceStore? = instance?.store
    }
}
