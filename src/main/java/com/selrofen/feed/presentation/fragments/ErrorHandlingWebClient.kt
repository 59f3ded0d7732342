/*
 * Handles web view events for the action dialog: it reports load errors and finished pages to the
 * fragment's analytics, serves requests through an asset loader once one is set, and routes
 * clicked URLs. It writes fragment state as pages load: pendingScript follows the latest URL,
 * isReady is set on error, and isSetupDone triggers a one-time history wipe.
 */
package com.selrofen.feed.presentation.fragments

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import glance.internal.sdk.commons.analytics.CtaStage
import glance.internal.sdk.commons.extensions.lifecycleScopeOrNull
import glance.internal.sdk.commons.util.UrlUtils
import glance.render.sdk.WebViewClientError
import glance.render.sdk.utils.WebUrlChecker
import glance.render.sdk.utils.isWebUrl
import glance.ui.sdk.bubbles.helpers.BubbleErrorHandlingWebViewClient
import glance.ui.sdk.bubbles.views.NestedWebView
import glance.ui.sdk.webview.WebRequestInterceptor
import kotlinx.coroutines.launch

class ErrorHandlingWebClient(
    private val fragment: ActionDialogFragment,
    private val webView: NestedWebView,
    private val jsWebView: NestedWebView,
    private val context: Context,
    customErrorHandler: Context,
) : BubbleErrorHandlingWebViewClient(customErrorHandler) {

    /**
     * Stays null until set; while it is null, every request falls through to the web view's own
     * loading.
     */
    var assetLoader: WebViewAssetLoader? = null

    override fun onLoadError(webViewClientError: WebViewClientError) {
        // Readiness is set even though the load failed, so it does not depend on success.
        fragment.isReady = true
        fragment.analyticsHelper.trackCtaError(
            fragment.glanceId,
            "LOAD_ERROR",
            webViewClientError,
            fragment.viewModel.loadedUrl(),
            fragment.analyticsSession,
        )
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        fragment.pendingScript = url
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.analyticsHelper.trackPageFinished(
            fragment.glanceId,
            fragment.analyticsSession
        )
        fragment.pendingScript = url
        super.onPageFinished(view, url)
        fragment.setAnimationVisible(true)
        // The flag is reset here, so only the first finished page after setup drops the back
        // history, and later pages keep theirs.
        if (fragment.isSetupDone) {
            // Clear the history once when flagged
            fragment.isSetupDone = false
            webView.clearHistory()
        }
        fragment.onCtaStage(CtaStage.WEBVIEW_LOADED)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest,
    ): WebResourceResponse? = assetLoader?.let { loader ->
        val interceptor: WebRequestInterceptor by fragment.webViewHelperRefLazy
        interceptor.interceptRequest(
            clientContext,
            request,
            fragment.uri,
            loader,
            UrlUtils.getBaseUrl(fragment.ctaUrl.orEmpty()),
            fragment.localAssetPath,
        )
    }

    // Routes the URL to the JS callback, to a coroutine handler, or to the default loading
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        if (url != null) {
            val cachedCtaModel = fragment.cachedCtaModel
            return if (cachedCtaModel != null) {
                // Pass the URL to the registered JS callback
                val callFunction = cachedCtaModel
                // Backslashes are doubled before quotes are escaped so the URL fits inside a
                // single-quoted JS string: with callback cb, the URL a'b becomes cb('a\'b').
                // Swapping the two steps would double the backslash just added for the quote.
                val escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'")
                val jsCode = "$callFunction('$escapedUrl')"
                jsWebView.evaluateJs(jsCode)
                // Returning true keeps webView from navigating, so only the script in jsWebView
                // receives the URL.
                true
            } else {
                if (!url.isWebUrl()) {
                    val lifecycleScope = fragment.lifecycleScopeOrNull()
                    // If the fragment has no lifecycle scope the URL is dropped, but the load is
                    // still cancelled.
                    lifecycleScope?.launch {
                        fragment.handleExternalUrl(context, url)
                    }
                    true
                } else {
                    fragment.pendingScript = url
                    val isRistChannelUrl = WebUrlChecker.isMatchingUrl(clientContext, url, "fs_cta")
                    if (isRistChannelUrl) {
                        val lifecycleScope = fragment.lifecycleScopeOrNull()
                        lifecycleScope?.launch {
                            fragment.handleFsCtaUrl(context, url)
                        }
                        true
                    } else {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
