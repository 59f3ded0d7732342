/*
 * Sets the peek state to on hold, then refreshes the peek.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.ui.sdk.bubbles.models.PeekState

fun BaseWebPeekGlanceFragment.onHold() {
    updatePeekState(PeekState.OnHold)
    refreshPeekState()
}
