/*
 * Makes the activity's tab_layout view visible when invoked, doing nothing if the fragment has no
 * activity or the view is missing.
 */
package glance.ui.sdk.fragment

import android.view.View
import androidx.core.view.isVisible
import glance.ui.sdk.R

class AnimateAndShowBottomBarAction(private val fragment: DynamicWebFragment) : () -> Unit {

    override fun invoke() {
        val view: View? = fragment.activity?.findViewById(R.id.tab_layout)
        view?.isVisible = true
    }
}
