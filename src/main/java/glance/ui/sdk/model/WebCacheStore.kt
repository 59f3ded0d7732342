package glance.ui.sdk.model

import android.content.Context
import glance.sdk.feature_registry.FeatureRegistry
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * What a CTA page's load asked for and where it was found: a page shipped as a local asset (its path under the
 * app's files) counts as a cache hit, any other as a miss that the network serves.
 */
class WebCacheStore {
    var requestCount = 0
        private set
    var cacheHitCount = 0
        private set
    var cacheMissCount = 0
        private set
    var errorCount = 0
        private set
    val cachedResources = mutableListOf<String>()
    val failedResources = mutableListOf<String>()
    val loadedUrls = mutableListOf<String>()

    @Suppress("UNUSED_PARAMETER")
    fun load(context: Context, featureRegistry: FeatureRegistry, url: String, scope: CoroutineScope, localAssetPath: String?) {
        requestCount++
        loadedUrls += url
        if (localAssetPath.isNullOrEmpty()) {
            cacheMissCount++
            return
        }
        val asset = File(context.filesDir, localAssetPath)
        if (asset.isFile) {
            cacheHitCount++
            cachedResources += asset.path
        } else {
            cacheMissCount++
            errorCount++
            failedResources += localAssetPath
        }
    }

    fun clear() {
        requestCount = 0
        cacheHitCount = 0
        cacheMissCount = 0
        errorCount = 0
        cachedResources.clear()
        failedResources.clear()
        loadedUrls.clear()
    }
}
