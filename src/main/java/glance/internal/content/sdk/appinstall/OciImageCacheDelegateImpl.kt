/*
 * Implements OciImageCache by handing each non-empty URL to OciImageCacheManager on a background
 * IO coroutine, so callers never wait for the download; the shared image loader is built during
 * construction.
 */
package glance.internal.content.sdk.appinstall

import android.content.Context
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OciImageCacheDelegateImpl(
        private val context: Context,
        private val imageManager: OciImageCacheManager
) : OciImageCache {

    /**
     * SupervisorJob keeps one failed download from cancelling the scope and later launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    init {
        Logger.info("init loader ${OciImageCacheManager.initLoader(context)}")
    }

    override fun cacheImage(url: String?) {
        url?.let {
            // Null and empty URLs are dropped silently.
            if (it.isNotEmpty())
                scope.launch {
                    imageManager.cacheImage(context = context, url = it)
                }
        }
    }
}
