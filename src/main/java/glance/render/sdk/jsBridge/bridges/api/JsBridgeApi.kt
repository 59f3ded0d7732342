package glance.render.sdk.jsBridge.bridges.api

import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession

/** A bridge object whose analytics session its screen replaces once the game's session starts. */
interface JsBridgeApi {
    fun setAnalyticsSession(session: GamingAnalyticsSession?)
}
