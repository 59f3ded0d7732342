/*
 * Receives preload results for one RealmeAppPreloader: each success or failure is only logged, and
 * when the batch finishes the preloader's broadcast receiver is unregistered.
 */
package glance.sdk.appinstall.preload

import glance.internal.sdk.commons.Logger

class PreloadEventCallback(private val preloader: RealmeAppPreloader) :
    AppPreloadEventReceiver.PreloadCallbacks {
    override fun onEvent(event: PreloadResult) {
        when (event) {
            is PreloadResult.Success -> Logger.info("appPreload success: pkg=${event.packageName}")
            is PreloadResult.Failed -> Logger.info("appPreload failed: pkg=${event.packageName}, failureCode=${event.failureCode}")
            else -> {}
        }
    }

    override fun onFinished() {
        Logger.info("preloadFinished")
        // This also clears the preloader's receiver field.
        RealmeAppPreloader.unregisterReceiver(preloader)
    }
}
