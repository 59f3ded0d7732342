/*
 * Forwards a tooltip-hidden event to the activity's nudge handler.
 */
package glance.ui.sdk.bubbles.views

suspend fun BubblesActivity.showToolTipViewOnHide(id: Int) {

    nudgeHandler.onNudgeHidden()
}
