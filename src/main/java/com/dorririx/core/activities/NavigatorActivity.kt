package com.dorririx.core.activities

/** An activity that hosts the live screens as a fragment back stack (see NavigatorHolder). */
interface NavigatorActivity {
    fun isNavigationRoot(): Boolean
    fun onNavigatorShown()
    fun onNavigatorHidden()
    fun onNavigationItemSelected(itemId: Int)

    /** A root activity finishes once its back stack is empty. */
    val isRootFinishing: Boolean get() = isNavigationRoot()

    fun resetNavigation() {}
    fun selectTab(tabIndex: Int) {}
    fun onStackEmpty() {}
}
