package glance.ui.sdk.fragment

import android.content.Context
import glance.render.sdk.webview.navigation.NavigationCallback

/**
 * Hands the URL to the navigation handler; the callback loads it
 * in this fragment's web view.
 */
internal suspend fun ActionBottomFragment.loadCtaUrl(context: Context,requestUrl: String) {
    navigationHandler.value.openFallback(context, requestUrl, object : NavigationCallback {
        // Returns Unit when the binding or web view is null, so the URL is not loaded.
        override fun onUrlStay() = binding?.webView?.loadUrl(requestUrl) ?: Unit
    })
}
