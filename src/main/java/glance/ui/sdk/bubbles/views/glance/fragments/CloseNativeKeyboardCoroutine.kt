package glance.ui.sdk.bubbles.views.glance.fragments

/**
 * Closes the native keyboard.
 */
internal fun LiveFragment.closeNativeKeyboard() {

    // Closing consists only of sending the keyboard height to the web view.
    sendKeyboardHeightToWebView()
}
