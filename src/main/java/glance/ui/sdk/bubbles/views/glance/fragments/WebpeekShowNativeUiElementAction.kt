/*
 * Makes the view with the given id visible, looking in the fragment's own view first and then in
 * its activity; if neither holds it, nothing happens.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.view.View
import glance.render.sdk.extensions.setVisible

internal class WebpeekShowNativeUiElementAction(private val fragment: WebpeekGlanceFragment, private val id: Int) {
  suspend operator fun invoke() {
    (fragment.view?.findViewById<View>(id) ?: fragment.activity?.findViewById<View>(id))?.setVisible()
  }
}
