/*
 * Serves WebView and service-worker resource requests from local web assets instead of the
 * network. Page requests try a caller-given local asset path, then a path derived from the base
 * host, then the WebViewAssetLoader on a rebased URL, with each local step gated by feature flags.
 * The cache-update variants first block until LocalWebAssetsUtils finishes its pending asset
 * updates, then run the same lookup. Service-worker requests go through a process-wide client that
 * registerServiceWorkerClient installs, and that client keeps the host and path given at
 * registration.
 */
package glance.ui.sdk.webview

import android.content.Context
import android.net.Uri
import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.webkit.WebViewAssetLoader
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.WebAssetUrls
import glance.render.sdk.utils.WebUtils
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.extensions.AssetPathResolver
import glance.ui.sdk.model.LocalWebAssetsUtils
import glance.ui.sdk.utils.ServiceWorkerClientHolder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking

/**
 * Feature flags are read again on every request, so a flag change affects the next request without
 * rebuilding this object.
 */
class CtaWebRequestInterceptorImpl(
    private val featureRegistry: FeatureRegistry,
    private val offlineWebAssetsUtils: LocalWebAssetsUtils
) {
    private var serviceWorkerClientHolder: ServiceWorkerClientHolder? = null
    /**
     * Returns the first non-null response from the three sources in order; returning null lets the
     * WebView fetch the resource itself.
     */
    fun interceptRequest(
        context: Context,
        request: WebResourceRequest,
        baseUrl: Uri,
        assetLoader: WebViewAssetLoader,
        baseHost: String?,
        localAssetPath: String?
    ): WebResourceResponse? {
        val url = request.url.toString()
        // The caller's local asset path comes before the host-derived one; a null path skips this
        // step.
        if (
            WebUtils.enableLocalWebAssetsFetch(featureRegistry) &&
            localAssetPath != null
        ) {
            offlineWebAssetsUtils.resolveResponse(url, localAssetPath)?.let {
                return it
            }
        }
        // APK assets need both the local-fetch flag and the per-host APK flag; a host path is
        // resolved only when baseHost is non-null.
        if (WebUtils.enableLocalWebAssetsFetch(featureRegistry) && WebUtils.enableApkAssetsFetch(
                featureRegistry,
                baseHost
            )
        ) {
            offlineWebAssetsUtils.resolveResponse(
                url,
                baseHost?.let {
                    AssetPathResolver.resolveAssetPath(
                        context,
                        it
                    )
                })?.let {
                return it
            }
        }
        // Uri.EMPTY means there is no base URL and no asset-loader fallback; otherwise the request
        // URL is rebased onto baseUrl before the loader matches it.
        return if (baseUrl != Uri.EMPTY) {
            assetLoader.shouldInterceptRequest(WebAssetUrls.replaceBaseUrl(request.url, baseUrl))
        } else {
            null
        }
    }

    fun interceptRequestWithCacheUpdate(
        context: Context,
        request: WebResourceRequest,
        baseUrl: Uri,
        assetLoader: WebViewAssetLoader,
        baseHost: String?,
        localAssetPath: String?
    ): WebResourceResponse? {
        // Refresh the asset cache unless both loading jobs are still running
        if (offlineWebAssetsUtils.commonJob?.isActive != true ||
            offlineWebAssetsUtils.detailJob?.isActive != true
        ) {
            // runBlocking holds the calling thread until awaitUpdates returns, so the lookup below
            // sees the refreshed cache; a cancelled update is only logged, and the lookup still
            // runs on what is cached.
            runBlocking {
                try {
                    offlineWebAssetsUtils.awaitUpdates()
                } catch (e: CancellationException) {
                    Logger.warn(e, "Cache loading was canceled")
                }
            }
        }
        return interceptRequest(context, request, baseUrl, assetLoader, baseHost, localAssetPath)
    }

    /**
     * Unlike interceptRequest, this checks no local-fetch flag and has no asset-loader fallback.
     */
    fun interceptServiceWorkerRequest(
        context: Context,
        url: Uri,
        baseHost: String?,
        localAssetPath: String?
    ): WebResourceResponse? {
        if (localAssetPath != null) {
            offlineWebAssetsUtils.resolveResponse(url.toString(), localAssetPath)
                ?.let { return it }
        }
        return if (WebUtils.enableApkAssetsFetch(featureRegistry, baseHost) && baseHost != null) {
            offlineWebAssetsUtils.resolveResponse(
                url.toString(),
                AssetPathResolver.resolveAssetPath(context, baseHost)
            )
        } else {
            null
        }
    }

    fun registerServiceWorkerClient(
        context: Context,
        baseHost: String?,
        localAssetPath: String?
    ) {
        val sw = ServiceWorkerClientHolder()
        // The service-worker flag is checked on each request, so turning it off makes later
        // requests return null without removing the client.
        val requestHandler: (WebResourceRequest?) -> WebResourceResponse? = { request ->
            request?.url?.let { url ->
                if (featureRegistry.webServiceWorkerEnabled.isEnabled()) {
                    if (offlineWebAssetsUtils.commonJob?.isActive != true ||
                        offlineWebAssetsUtils.detailJob?.isActive != true
                    ) {
                        runBlocking {
                            try {
                                offlineWebAssetsUtils.awaitUpdates()
                            } catch (e: CancellationException) {
                                Logger.warn(
                                    e,
                                    "Cache loading was canceled"
                                )
                            }
                        }
                    }
                    interceptServiceWorkerRequest(context, url, baseHost, localAssetPath)
                } else {
                    null
                }
            }
        }
        // ServiceWorkerController is a process-wide singleton, so this replaces any earlier
        // client, and every service worker then uses this call's baseHost and localAssetPath.
        ServiceWorkerController.getInstance()
            .setServiceWorkerClient(object : ServiceWorkerClient() {
                override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? =
                    requestHandler(request)
            })
        serviceWorkerClientHolder = sw
    }
}
