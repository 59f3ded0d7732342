package glance.ui.sdk.bubbles.views.glance.fragments

import glance.render.sdk.GlanceWebView
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateCollector(private val fragment: LiveFragment) : FlowCollector<Boolean> {
    /**
     * Reloads only when connectivity returns (true) after a page has finished. Clearing
     * pageFinished stops repeated true emissions from reloading again before the next page
     * finishes.
     */
    override suspend fun emit(value: Boolean) {
        if (fragment.pageFinished && value) {
            fragment.pageFinished = false
            fragment.clearHistoryPending = true
            var resolved = false

            // The pending live URL takes priority. currentEndpoint is used only when there is no
            // pending URL or no web view.
            fragment.pendingLiveUrl?.let { url ->
                fragment.binding?.webView?.let { webView ->
                    webView.loadUrl(url)
                    webView.onLoaded()
                    resolved = true
                }
            }

            if (!resolved) {
                val fallbackEndpoint = fragment.currentEndpoint
                if (fallbackEndpoint != null) {
                    fragment.binding?.webView?.let { webView: GlanceWebView ->
                        webView.loadUrl(fallbackEndpoint)
                        webView.onLoaded()
                    }
                }
            }
        }
        // JS is told on every emission, true or false, as the quoted string 'true' or 'false'.
        fragment.injectJavascript("onNetworkStateChanged('$value')")
    }
}
