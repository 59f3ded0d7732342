/*
 * Stores the given time as the fragment's highlight timing in adapter state, then asks the bubble
 * host, if one is present, to refresh.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.ui.sdk.bubbles.adapters.HighlightTiming

internal class WebpeekUpdateHighlightTimeAction(private val fragment: WebpeekGlanceFragment, private val time: Long) {
  suspend operator fun invoke() {
    fragment.highlightTiming = HighlightTiming.AdapterState(time)
    fragment.bubbleViewHost?.refresh()
  }
}
