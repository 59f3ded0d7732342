/*
 * Holds one lazily built Coil image loader and its disk cache, used to prefetch images to disk
 * rather than to display them. initLoader builds the loader on its first call and stores it, and
 * later calls return that same instance. The disk cache is built once, when the loader first asks
 * for it, in a folder under the app cache directory. cacheImage runs a request through that
 * loader, and because memory caching is disabled, a successful download only fills the disk cache.
 */
package glance.internal.content.sdk.appinstall

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.Dispatchers
import okio.Path.Companion.toOkioPath
import java.io.File

object OciImageCacheManager {

    private const val CACHE_DIR_NAME = "oci_image_cache"

    // 128 MiB
    private const val MAX_CACHE_SIZE_BYTES = 134217728L

    /**
     * Null until the loader's diskCache factory first runs, then reused for the life of the
     * process.
     */
    private var cache: DiskCache? = null

    private fun getDiskCache(context: Context): DiskCache {
        return cache ?: run {
            Logger.debug("Initializing OCI image disk cache")
            // mkdirs creates the folder if it is missing and leaves an existing one untouched.
            File(context.cacheDir, CACHE_DIR_NAME).apply { mkdirs() }
            // In Coil, the maximum size is an upper bound on a size derived from free disk space,
            // not a fixed size.
            DiskCache.Builder()
                    .directory(File(context.cacheDir, CACHE_DIR_NAME).toOkioPath())
                    .maximumMaxSizeBytes(MAX_CACHE_SIZE_BYTES)
                    .build()
                    .also { cache = it }
        }
    }

    private var imageLoader: ImageLoader? = null

    @JvmStatic
    fun initLoader(context: Context): ImageLoader {
        return imageLoader ?: run {
            Logger.debug("Initializing OCI image loader")
            val components = ComponentRegistry.Builder().apply {
                add(ImageDecoderDecoder.Factory())
                add(SvgDecoder.Factory())
            }.build()

            ImageLoader.Builder(context)
                    .components(components)
                    .dispatcher(Dispatchers.IO)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .networkObserverEnabled(false)
                    .diskCache {
                        getDiskCache(context)
                    }
                    .build()
                    .also { imageLoader = it }
        }
    }


    suspend fun cacheImage(context: Context, url: String) {
        val request = ImageRequest.Builder(context)
                .data(url)
                .build()
        val result = initLoader(context).execute(request)
        // Logs true when the request failed and false when it succeeded.
        Logger.info("cacheImage: result is ${result is ErrorResult} for ${url}")
    }

}
