/*
 * Passes a tapped region straight on to the fragment's tap handling.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.ui.sdk.bubbles.gestures.TapRegion

private fun WebpeekGlanceFragment.onTappedCoroutine(region: TapRegion) {
    onRegionTapped(region)
}
