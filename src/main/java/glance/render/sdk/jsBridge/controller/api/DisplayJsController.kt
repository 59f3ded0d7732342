package glance.render.sdk.jsBridge.controller.api

/**
 * Controls the display side of the web pages' JS bridges (one per app, appModule).
 */
interface DisplayJsController
