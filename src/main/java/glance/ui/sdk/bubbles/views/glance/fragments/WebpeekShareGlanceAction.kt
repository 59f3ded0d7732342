/*
 * Suspending action that shares the fragment's current glance to the given package, passing
 * "webpeek" as the final argument.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

internal class WebpeekShareGlanceAction(private val fragment: WebpeekGlanceFragment, private val packageName: String) {
  suspend operator fun invoke() {
    fragment.shareGlanceTo(fragment.glance, packageName, "webpeek")
  }
}
