/*
 * Builds observers that react to network availability for a live video fragment. Each change is
 * first reported to the fragment. Coming online may reload the overlay web view once and retries a
 * failed channel join. Going offline stops playback, cancels the live job and marks the join as
 * failed, so the next online event retries it.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.lifecycle.Observer
import glance.internal.sdk.commons.Logger
import glance.render.sdk.GlanceWebView
import glance.ui.sdk.ResourceIds
import glance.ui.sdk.bubbles.models.AgoraClientState

/**
 * Acts as a factory function: each invocation yields a new Observer bound to the same fragment.
 */
internal class NetworkObserverFactory(
    private val fragment: FusionVideoGlanceFragment
) : () -> Observer<Boolean> {
    override fun invoke(): Observer<Boolean> {
        return Observer { isAvailable -> handleNetworkChange(isAvailable) }
    }

    private fun handleNetworkChange(isAvailable: Boolean) {
        fragment.onNetworkAvailabilityChanged(isAvailable)
        if (isAvailable) {
            Logger.log("${fragment.logTag} Network is online now")
            // If the peek reports it is not live, pendingWebViewReload stays true and the reload
            // waits for a later online event.
            if (fragment.pendingWebViewReload) {
                // The overlay is reloaded when the peek is missing or live
                if (fragment.requireGlance().peek.fusionVideoPeek?.isLive != false) {
                    val glance = fragment.currentGlance ?: fragment.requireGlance()
                    val beaconEvent = fragment.createBeaconEvent(glance)
                    val peek = fragment.fusionVideoPeek
                    if (peek?.overlayStreamUrl != null) {
                        val webView = fragment.getCachedView(ResourceIds.webview) as GlanceWebView?
                        webView?.loadGlance(
                            fragment.overlayUrl(),
                            true,
                            beaconEvent,
                            fragment.webViewCallback(),
                            fragment.webViewBridge()
                        )
                    }
                    // This is cleared even when there is no overlay stream URL, so the reload is
                    // attempted only once.
                    fragment.pendingWebViewReload = false
                }
            }
            // Only a failed join is retried; any other client state leaves the channel as it is.
            if (fragment.agoraClientState != AgoraClientState.JOIN_FAILED) {
                return
            }
            fragment.joinAgoraChannel(false)
        } else {
            Logger.log("${fragment.logTag} Network is offline now")
            fragment.stopLivePlayback()
            val webView = fragment.getCachedView(ResourceIds.webview) as GlanceWebView?
            if (webView != null) {
                androidx.compose.animation.core.j.l0(webView)
            }
            fragment.liveJob?.cancel(null)
            fragment.updateAgoraClientState(AgoraClientState.JOIN_FAILED)
        }
    }
}
