/*
 * Shows the "web action not supported" text in the tab's toast view, using the WebView's context.
 */
package glance.ui.sdk.fragment

import glance.render.sdk.GlanceWebView
import glance.ui.sdk.R

class UnsupportedActionToast(private val fragment : DynamicWebFragment, private val webView: GlanceWebView) : () -> Unit {
    override fun invoke() {
        fragment.tabBinding?.toastText?.show(webView.context.getString(R.string.web_action_not_supported))
    }
}
