/*
 * Answers a web resource request from the local content store: while the fragment has a context
 * and shop tab assets are enabled, the request URL is resolved to a local response.
 */
package glance.ui.sdk.activity.home

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import glance.internal.content.sdk.store.ContentStoreProvider
import glance.ui.sdk.utils.WebResourceLoader

internal class ServiceWorkerRequestHandler(private val fragment: ShopFragment) : (WebResourceRequest?) -> WebResourceResponse? {
    override fun invoke(webResourceRequest: WebResourceRequest?): WebResourceResponse? {
        val context = fragment.context
        // Null comes back when the fragment is detached, the feature is off, or the request is
        // null.
        return if (context != null && fragment.getBubbleViewModel().featureRegistry.isShopTabAssetsEnabled.isEnabled()) {
            val localPath = webResourceRequest?.let {
                WebResourceLoader.resolveLocalResponse(
                    it.url?.toString(),
                    ContentStoreProvider.getContentStore(context)
                )
            }
            localPath
        } else null
    }
}
