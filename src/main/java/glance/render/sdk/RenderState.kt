package glance.render.sdk

/**
 * The state of a rendered web page (WebBridgeCallback.getWebParams), or of a video page's player
 * (BaseNativeVideoGlanceFragment.onRenderStateChanged) as one of the states below.
 */
interface RenderState {
    object Preparing : RenderState
    object Loaded : RenderState
    object Playing : RenderState
    object Buffering : RenderState
    object Stopped : RenderState
    object Ready : RenderState
    object Pause : RenderState
    object Ended : RenderState
    object Error : RenderState
}
