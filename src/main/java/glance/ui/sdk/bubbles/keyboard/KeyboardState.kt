package glance.ui.sdk.bubbles.keyboard

/** The native keyboard's state as a highlights page gets it (onKeyboardStateChanged): its height in dp and whether it shows. */
object KeyboardState {
    @JvmStatic
    fun toJson(height: Int, isOpen: Boolean): String = "{\"height\":$height,\"isOpen\":$isOpen}"
}
