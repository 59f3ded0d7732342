/*
 * Builds a back-press callback that pops the navigator activity's fragment back stack one entry at
 * a time. The top entry's name is used as a fragment tag. If that tag finds a BackAwareFragment,
 * the entry is popped only when its isBackHandled is true; otherwise the press is consumed with no
 * effect. When the stack is empty, the activity must be a NavigatorActivity. The callback then
 * resets navigation, disables itself, runs the holder's onBack hook and dispatches the press to
 * the activity.
 */
package com.dorririx.core.listeners

import androidx.activity.OnBackPressedCallback
import com.dorririx.core.activities.BaseActivity
import com.dorririx.core.activities.NavigatorActivity
import com.dorririx.core.fragments.BackAwareFragment

internal class BackPressedCallbackProvider(private val navigatorHolder: NavigatorBackStack<BaseActivity>) : () -> (OnBackPressedCallback) {

    override fun invoke(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = navigatorHolder.navigatorActivity
                if (activity.supportFragmentManager.backStackEntryCount > 0) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val tag = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
                    val fragment = supportFragmentManager.findFragmentByTag(tag)
                    if (fragment !is BackAwareFragment) {
                        supportFragmentManager.popBackStack()
                    } else {
                        val backAwareFragment = fragment
                        if (backAwareFragment.isBackHandled) {
                            supportFragmentManager.popBackStack()
                        }
                    }
                } else {
                    // Nothing left on the stack: let the activity handle the back press itself
                    (activity as NavigatorActivity).resetNavigation()
                    // Disabling first stops the press dispatched below from reaching this callback
                    // again, which would otherwise loop.
                    isEnabled = false
                    navigatorHolder.onBack?.invoke()
                    activity.onBackPressed()
                }
            }
        }
    }
}
