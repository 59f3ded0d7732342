package com.dorririx.common.extentions

import androidx.fragment.app.FragmentManager
import com.dorririx.platform.navigation.presentation.callback.NavigationCallback

/**
 * Follows a feed page's back stack ([fragmentManager]): the bottom navigation shows only while nothing is stacked over
 * the page ([onBottomNavVisible]), and the page has focus only while it is the one in sight.
 */
class FragmentStackListener(
    private val page: NavigationCallback,
    private val fragmentManager: FragmentManager,
    private val onBottomNavVisible: (Boolean) -> Unit,
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        onBottomNavVisible(fragmentManager.backStackEntryCount == 0)
        page.focusNavigation(page.isVisibleToUser())
    }
}
