package glance.render.sdk.jsBridge.controller.api

/**
 * Controls the display side of the web pages' JS bridges (one per app, appModule): the screen
 * facts the AndroidUtils bridge gives a page, in pixels.
 */
interface DisplayJsController {
    val screenWidth: Int
    val screenHeight: Int
    val screenDensity: Float
    val statusBarHeight: Int
    val navigationBarHeight: Int
}
