package glance.render.sdk.jsBridge.factory.api

/**
 * Builds the JS bridges of the UI SDK's web pages (one per app, appModule).
 */
interface JsBridgeFactory
