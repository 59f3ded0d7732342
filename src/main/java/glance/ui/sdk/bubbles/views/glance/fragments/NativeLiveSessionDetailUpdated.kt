/*
 * Parses a JSON string into a LiveSessionDetail and stores it on the fragment, replacing any
 * earlier value.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.ui.sdk.utils.LiveSessionDetail

internal fun NativeLiveSessionDetailUpdated(fragment: FusionVideoGlanceFragment, details: String) {
    fragment.liveSessionDetail =
        fragment.jsonParser().fromJson(LiveSessionDetail::class.java, details) as LiveSessionDetail?
}
