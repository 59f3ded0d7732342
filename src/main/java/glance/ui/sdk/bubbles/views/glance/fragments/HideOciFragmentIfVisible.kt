/*
 * Dismisses any swipe-up confirmation and drops the controller's ociFragment reference; does
 * nothing without a controller.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

internal fun GlanceFragment.hideOciFragmentIfVisible() {
    swipeUpController?.dismissConfirmation()
    swipeUpController?.ociFragment = null
}
