package glance.render.sdk.jsBridge.configration.api

/**
 * The configuration the UI SDK's JS bridges share (one per app, appModule).
 */
class JsBridgeConfig
