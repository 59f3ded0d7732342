package glance.render.sdk

/** Tells the page the keyboard's state once its layout has settled (the host's bridge sends it). */
class KeyboardHeightTask(private val host: NativeKeyboardHost) : Runnable {
    override fun run() {
        host.getHighlightsCallback()?.sendKeyboardData()
    }
}
