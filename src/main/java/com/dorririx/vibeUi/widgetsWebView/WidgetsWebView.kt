package com.dorririx.vibeUi.widgetsWebView

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.dorririx.libWebApi.LiveWebView
import com.dorririx.libWebApi.bridge.JsBridgeManager
import com.dorririx.libWebApi.bridge.VibeWidgetWebBridge
import com.dorririx.lib_vibe_common_api.interactions.InteractionListener

/**
 * The creator's widget page over the canvas: a live web view with the widget bridge set on it, loading the
 * vibe's widget page ([widgetConfig], its url) with the session and whether it is a restricted widget ([isRst]).
 * Without a page nothing is shown.
 */
@Composable
fun WidgetsWebView(
    boxScope: BoxScope,
    interactionListener: InteractionListener?,
    widgetConfig: String?,
    sessionId: String,
    isRst: Boolean,
    webBridge: VibeWidgetWebBridge
) {
    val url = widgetConfig ?: return
    with(boxScope) {
        AndroidView(
            modifier = Modifier.matchParentSize(),
            factory = { context ->
                LiveWebView(context).apply {
                    settings.javaScriptEnabled = true
                    JsBridgeManager().setBridges(this, listOf(webBridge))
                    val separator = if (url.contains('?')) '&' else '?'
                    loadUrl("$url${separator}session_id=$sessionId&rst=$isRst")
                }
            }
        )
    }
}
