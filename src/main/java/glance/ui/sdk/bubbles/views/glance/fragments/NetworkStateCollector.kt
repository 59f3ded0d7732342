/*
 * Reacts to Boolean connectivity values for either a GlanceFragment or, through the secondary
 * constructor, a LiveFragment. A resumed glance fragment is resumed in offline mode on true and
 * paused on false. A live fragment may reload its web view, and the state is always passed to its
 * page script.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.render.sdk.GlanceWebView
import glance.ui.sdk.bubbles.models.BubbleDisplayMode
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateCollector<T>(
    private val fragment: GlanceFragment?
): FlowCollector<T> {
    private var liveFragment: LiveFragment? = null

    constructor(fragment: LiveFragment) : this(null) {
        liveFragment = fragment
    }

    override suspend fun emit(value: T) {
        // Smart-casts value for the code below; a non-Boolean value throws ClassCastException.
        value as Boolean
        liveFragment?.let { return emitLive(it, value) }
        if (fragment != null && fragment.isResumed) {
            if (value) {
                fragment.onGlanceResumed(BubbleDisplayMode.Offline)
            } else {
                fragment.pauseGlance()
            }
        }
    }

    private fun emitLive(fragment: LiveFragment, value: Boolean) {
        // Resetting pageFinished means further true values do not reload again until it is set
        // once more.
        if (fragment.pageFinished && value) {
            fragment.pageFinished = false
            fragment.clearHistoryPending = true
            var resolved = false

            fragment.pendingLiveUrl?.let { url ->
                fragment.binding?.liveView?.let { webView ->
                    webView.loadUrl(url)
                    webView.onLoaded()
                    resolved = true
                }
            }

            // currentEndpoint is the fallback when there is no pending URL or no web view.
            if (!resolved) {
                val fallbackEndpoint = fragment.currentEndpoint
                if (fallbackEndpoint != null) {
                    fragment.binding?.liveView?.let { webView: GlanceWebView ->
                        webView.loadUrl(fallbackEndpoint)
                        webView.onLoaded()
                    }
                }
            }
        }
        fragment.injectJavascript("onNetworkStateChanged('$value')")
    }
}
