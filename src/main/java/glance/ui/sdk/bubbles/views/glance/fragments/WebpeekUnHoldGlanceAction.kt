/*
 * Ends the webpeek hold by calling the fragment's onStop2, the same path its dialog dismissal
 * takes.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

internal class WebpeekUnHoldGlanceAction(private val fragment: WebpeekGlanceFragment) {
  suspend operator fun invoke() {
    fragment.onStop2()
  }
}
