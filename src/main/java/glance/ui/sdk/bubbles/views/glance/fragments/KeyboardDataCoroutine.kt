/*
 * Forwards keyboard data to the page through the highlights bridge callback.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

internal fun WebpeekGlanceFragment.keyboardDataCoroutine() {
    highlightsBridgeCallback.sendKeyboardData()
}
