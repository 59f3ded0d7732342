/*
 * Builds a back-stack listener that keeps the navigator activity's fragment markers and selected
 * tab in step with the stack. While entries remain, it flags only the last BackAwareFragment in
 * the manager's fragment list as last in stack. It then selects the tab of the fragment found by
 * the top entry's name. Once the stack empties, it notifies the activity and finishes it if
 * isRootFinishing is set. Both branches cast the activity to NavigatorActivity.
 */
package com.dorririx.core.listeners

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorririx.core.activities.BaseActivity
import com.dorririx.core.activities.NavigatorActivity
import com.dorririx.core.fragments.BackAwareFragment
import com.dorririx.core.util.BaseFragment

internal class BackStackChangeListenerProvider(private val navigatorHolder: NavigatorBackStack<BaseActivity>) : () -> (FragmentManager.OnBackStackChangedListener) {

    override fun invoke(): FragmentManager.OnBackStackChangedListener {
        return FragmentManager.OnBackStackChangedListener {
            if (navigatorHolder.navigatorActivity.supportFragmentManager.backStackEntryCount >= 1) {
//Intercept visible screen changes
                val fragments = navigatorHolder.navigatorActivity.supportFragmentManager.fragments
                val backAwareFragments: MutableList<BackAwareFragment> = ArrayList()
                for (fragment in fragments) {
                    if (fragment is BackAwareFragment) {
                        backAwareFragments.add(fragment)
                    }
                }
                // This is the position within the back-aware list, and only the final one gets
                // isLastInStack true; for example, with three fragments only index 2 is flagged.
                var it = 0
                for (fragment in backAwareFragments) {
                    // Back-aware fragments that are not BaseFragment still advance the position
                    // counter.
                    if (fragment is BaseFragment) {
                        (fragment).isLastInStack = it == backAwareFragments.size - 1
                    }
                    it++
                }
                // Tab 0 is selected when no fragment matches the tag or the match is not
                // back-aware.
                var top: Fragment? = null
                val fragmentManager =
                    navigatorHolder.navigatorActivity.supportFragmentManager
                val topIndex = fragmentManager.backStackEntryCount
                if (topIndex > 0) {
                    val tag = fragmentManager.getBackStackEntryAt(topIndex - 1).name
                    top = fragmentManager.findFragmentByTag(tag)
                }
                (navigatorHolder.navigatorActivity as NavigatorActivity).selectTab(if (top is BackAwareFragment) top.tabIndex else 0)
            } else {
                (navigatorHolder.navigatorActivity as NavigatorActivity).onStackEmpty()
                if ((navigatorHolder.navigatorActivity as NavigatorActivity).isRootFinishing) {
                    navigatorHolder.navigatorActivity.finish()
                }
            }
        }
    }
}
