/*
 * Handles back in the shop fragment: runs a pending script, resends keyboard height if shown, then
 * goes back in web history, reloads webUrl, or leaves the screen.
 */
package glance.ui.sdk.activity.home

import android.net.Uri
import com.google.android.play.core.appupdate.d
import glance.ui.sdk.bubbles.views.BubblesActivity

internal fun ShopFragment.handleBackPress() {
    pendingTitle?.let {
        webView?.evaluateScript("$it()", null)
    }
    val bubblesActivity = activity as? BubblesActivity
    if (bubblesActivity?.isKeyboardVisible() == true) {
        sendKeyboardHeightToWebView()
    }
    pendingUrl = null
    webView?.let { view ->
        if (d.y(view.canGoBack())) {
            webView?.goBack()
        } else {
            if (allowBackNavigation) {
                // With ls=1 in the page URL, reload webUrl instead of leaving the screen
                val ls = webView?.url?.takeIf { it.isNotBlank() }
                    ?.let { Uri.parse(it) }?.takeIf { uri -> uri.isHierarchical }
                    ?.getQueryParameter("ls")
                // Null when the URL is blank, not hierarchical, or lacks the ls parameter.
                if (ls == "1") {
                    clearHistoryPending = true
                    webView?.loadUrl(webUrl ?: "")
                    return
                }

                // Disabling this callback first stops the activity's back press from coming back
                // here, so the press leaves the screen.
                onBackPressedCallback.value.isEnabled = false
                activity?.onBackPressed()
            }
        }
    }
}
