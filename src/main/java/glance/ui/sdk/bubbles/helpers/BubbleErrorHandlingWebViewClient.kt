package glance.ui.sdk.bubbles.helpers

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import glance.render.sdk.BubbleEvent

/**
 * The web screens' client: a failed load of the page itself (not of its sub-resources) is handed
 * to the screen as a BubbleEvent.
 */
abstract class BubbleErrorHandlingWebViewClient(val context: Context) : WebViewClient() {
    abstract fun onBubbleEvent(event: BubbleEvent)

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            onBubbleEvent(BubbleEvent(request.url?.toString(), error?.errorCode ?: 0, error?.description?.toString()))
        }
    }
}
