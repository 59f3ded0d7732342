/*
 * Serves web requests from local asset files by looking up each query-stripped URL in two
 * URL-to-file maps. updateMappings rebuilds the maps on IO coroutines from mapping.json files, and
 * resolveResponse reads them and counts hits and misses. A rebuild clears a map before refilling
 * it, so a lookup made before awaitUpdates returns may miss.
 */
package glance.ui.sdk.model

import android.content.Context
import android.webkit.WebResourceResponse
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.WebAssetUrls
import glance.render.sdk.utils.WebUtils
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.extensions.AssetPathResolver
import glance.ui.sdk.extensions.NavigationExtensions
import glance.ui.sdk.utils.WebResourceLoader
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LocalWebAssetsUtils {

    /**
     * Holds entries for the common route and is checked before detailMapping, so a key found in
     * both resolves to the common file.
     */
    private val commonMapping: HashMap<String, String> by lazy { HashMap() }
    private val detailMapping: HashMap<String, String> by lazy { HashMap() }

    private var commonJob: Deferred<*>? = null
    private var detailJob: Deferred<*>? = null

    private var hitCount = 0
    private var missCount = 0
    private var requestCount = 0

    fun resolveResponse(url: String, basePath: String?): WebResourceResponse? {
        requestCount++
        var resourceResponse: WebResourceResponse? = null
        // When both maps are empty, because nothing has loaded or there was no mapping file, the
        // lookup is skipped and the call counts as a miss.
        if (url.isNotBlank() && (commonMapping.isNotEmpty() || detailMapping.isNotEmpty())) {
            val cacheKey = WebAssetUrls.stripQuery(url)
            val localPath = commonMapping[cacheKey] ?: detailMapping[cacheKey]
            // A mapped entry counts only if its file exists under basePath.
            if (localPath != null && WebResourceLoader.fileExists(localPath, basePath)) {
                resourceResponse = WebResourceLoader.createResponse(localPath, basePath)
            }
        }
        if (resourceResponse != null) hitCount++ else missCount++
        return resourceResponse
    }

    fun updateMappings(
        context: Context,
        featureRegistry: FeatureRegistry,
        url: String,
        coroutineScope: LifecycleCoroutineScope,
        secondaryUrl: String?
    ) {
        // Nothing is rebuilt unless web asset caching or the service worker flag is on.
        if (!WebUtils.isWebAssetCachingEnabled(featureRegistry) && !featureRegistry.webServiceWorkerEnabled.isEnabled) return
        val routeKey = NavigationExtensions.getRouteKey(url) ?: return
        fun getAssetMapping(assetUri: String?): Map<String, String>? {
            val result: Map<String, String>? = assetUri?.let { uri ->
                if (!WebResourceLoader.fileExists("mapping.json", uri)) return@let null
                val assetMapPath = "$uri${File.separator}mapping.json"
                val assetMapFile = File(assetMapPath)
                val json = assetMapFile.readText()
                try {
                    // Keys go through the same stripQuery as lookups, and when keys repeat,
                    // associate keeps the last file.
                    JsonSerializer.fromJson<AssetMap>(json, object : TypeToken<AssetMap?>() {}.type)
                        .map
                        .associate { WebAssetUrls.stripQuery(it.url) to it.file }
                } catch (e: JsonParseException) {
                    Logger.error(
                        e,
                        "shouldInterceptRequest: Exception occurred while parsing asset mapping"
                    )
                    return@let null
                }
            }
            return result
        }

        val assetUri = AssetPathResolver.getAssetPath(context, routeKey)
        // Only the returned Deferred is kept, and each call replaces the previous reference
        // without cancelling that job.
        commonJob = coroutineScope.async(Dispatchers.IO) {
            commonMapping.clear()
            getAssetMapping(assetUri)?.let {
                commonMapping.putAll(it)
            }
        }

        // Without a secondaryUrl, no detail job is set and detailMapping keeps its earlier
        // contents.
        detailJob = secondaryUrl?.let {
            coroutineScope.async(Dispatchers.IO) {
                detailMapping.clear()
                getAssetMapping(it)?.let { detailMapping.putAll(it) }
            }
        }
    }

    suspend fun awaitUpdates() {
        val updateJobs = listOfNotNull(commonJob, detailJob)
        // Finished jobs are skipped, and awaitAll rethrows any job's failure, such as a file read
        // error.
        if (updateJobs.any { it.isActive }) {
            updateJobs.awaitAll()
        }
    }
}
