package glance.render.sdk

/**
 * The configuration a web page renders with (WebBridgeCallback.getWebContext).
 */
interface RenderConfig
