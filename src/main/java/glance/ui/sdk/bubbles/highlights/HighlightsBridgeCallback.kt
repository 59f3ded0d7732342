package glance.ui.sdk.bubbles.highlights

import glance.render.sdk.jsBridge.callback.BaseBridgeCallbacks

/**
 * What a highlights page's bridge (HighlightsJsBridge, the page's GlanceAndroidInterface) asks of the
 * screen that shows the page: its native keyboard, its CTA links, closing its sheet and the volume key.
 */
abstract class HighlightsBridgeCallback : BaseBridgeCallbacks {
    abstract fun enableNumericKeyboard(value: Boolean)
    abstract override fun openCtaUrl(url: String?, isExternalUrl: Boolean, deeplink: String?, fallbackInPercent: Float)
    abstract fun closeBottomSheet()
    abstract fun closeNativeKeyboard()
    abstract override fun sendKeyboardData()
    abstract fun openNativeKeyboard()
    abstract fun isNativeKeyboardOpen(): Boolean
    abstract fun getNativeKeyboardHeight(): Int
    abstract fun registerVolumeUpCallback(callback: String)
    abstract fun onUnmuteNudgeFinish()
}
