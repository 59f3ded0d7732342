/*
 * Forwards the given mute flag to the fragment's setLiveMuted and does nothing else.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

internal fun NativeLiveMuteAudio(fragment: FusionVideoGlanceFragment, value: Boolean) {
    fragment.setLiveMuted(value)
}
