/*
 * Marks the glance resumed in hold display mode, then pauses it.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.ui.sdk.bubbles.models.BubbleDisplayMode

private fun WebpeekGlanceFragment.onHoldCoroutine() {
    onGlanceResumed(BubbleDisplayMode.Hold)
    pauseGlance()
}
