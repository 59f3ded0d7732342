/*
 * Both entry points start the same cache load as a separate coroutine on the injected scope and
 * return at once, so callers never wait for loadCache to finish.
 */
package glance.ui.sdk.webview

import glance.internal.sdk.commons.Logger
import glance.ui.sdk.model.WebCacheStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Refreshes the web cache store in the background; a canceled load is only logged.
 */
internal class WebRequestInterceptorImpl(
    private val scope: CoroutineScope,
    private val webCacheStore: WebCacheStore
) {

    fun updateCacheAndInterceptRequest() {
        scope.launch {
            try {
                webCacheStore.loadCache()
            } catch (e: CancellationException) {
                // Catching cancellation lets the coroutine end normally after logging, while any
                // other exception from loadCache escapes to the scope.
                Logger.error(e, "Cache loading was canceled")
            }
        }
    }

    /**
     * Same body as above, and each call launches a separate load.
     */
    fun updateCacheAndInterceptSwRequest() {
        scope.launch {
            try {
                webCacheStore.loadCache()
            } catch (e: CancellationException) {
                Logger.error(e, "Cache loading was canceled")
            }
        }
    }
}
