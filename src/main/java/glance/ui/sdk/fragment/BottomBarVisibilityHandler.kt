/*
 * Shows or hides the activity's tab_layout and changes the fragment's bottom padding to match.
 * Hiding sets the padding to 0, and showing sets it to the tab bar height so the bar does not
 * cover content.
 */
package glance.ui.sdk.fragment

import android.view.View
import androidx.core.view.isVisible
import glance.sdk.commons.BottomBarVisibilityListener
import glance.ui.sdk.R

class BottomBarVisibilityHandler(private val fragment: DynamicWebFragment) :
    BottomBarVisibilityListener {

    override fun hideBottomBar() {
        val view: View? = fragment.activity?.findViewById(R.id.tab_layout)
        view?.isVisible = false

        fragment.setBottomPadding(0)
    }

    override fun showBottomBar() {
        val view: View? = fragment.activity?.findViewById(R.id.tab_layout)
        view?.isVisible = true

        fragment.setBottomPadding(fragment.getTabBarHeight())
    }
}
