package glance.render.sdk.highlights

/** What a web page asks of the app's native keyboard through its JS bridge. */
interface NativeKeyboardController {
    fun isNativeKeyboardEnabled(): Boolean
    fun isNativeKeyboardOpen(): Boolean
    fun closeNativeKeyboard()
    fun openNativeKeyboard()
    fun getNativeKeyboardHeight(): Int
    fun sendKeyboardData()
    fun enableNumericKeyboard(isEnabled: Boolean)
}
