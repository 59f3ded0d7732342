/*
 * Forwards the given flag to the fragment's setPlayerVisible and does nothing else.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

internal fun NativeLiveMuteVideoPlaying(fragment: FusionVideoGlanceFragment, value: Boolean) {
    fragment.setPlayerVisible(value)
}
