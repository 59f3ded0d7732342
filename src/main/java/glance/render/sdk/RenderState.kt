package glance.render.sdk

/**
 * The state of a rendered web page (WebBridgeCallback.getWebParams).
 */
interface RenderState
