package glance.render.sdk.jsBridge.params.impl

import glance.internal.appinstall.sdk.AppInstallManager
import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.WebBridgeCallback

/**
 * What an install bridge (OciJsBridgeImpl) works with: the glance or tab it serves, its analytics session, the
 * screen's callback (the app offered), the screen's install listener, and the page check.
 */
data class InstallParams(
    val glanceId: String?,
    val analyticsSession: GamingAnalyticsSession?,
    val webBridgeCallback: WebBridgeCallback?,
    val installListener: AppInstallManager.InstallListener?,
    val jsBridgeCallback: JsBridgeCallback,
)
