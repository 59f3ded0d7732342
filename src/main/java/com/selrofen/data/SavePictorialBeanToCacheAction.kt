/*
 * Serializes the given PictorialBean with GlanceLoader's Gson and passes the JSON, the store's
 * preferences and a fixed cache key to L.d.
 */
package com.selrofen.data

import androidx.compose.material3.L
import com.selrofen.data.bean.PictorialBean
import com.selrofen.data.helper.StoreProviderHelper

/**
 * Saves the PictorialBean to the store as a JSON string.
 */
internal class SavePictorialBeanToCacheAction(
    private val pictorialBean: PictorialBean
) {
    suspend fun invoke() {
        // With no store, this returns before serializing.
        val storeHolder = StoreProviderHelper.StoreHolder.getStore() ?: return
        val beanJson = GlanceLoader.gson.value.toJson(pictorialBean)
        L.d(storeHolder.preferences, "glance.app.cached.pictorial.bean", beanJson)
    }
}
