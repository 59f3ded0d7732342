/*
 * Runs the fragment's back-press callback directly, even while it is disabled.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

internal fun LiveFragment.onBackPressedCoroutine() {
    backPressCallback.handleOnBackPressed()
}
