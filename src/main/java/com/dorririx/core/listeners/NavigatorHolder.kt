package com.dorririx.core.listeners

import com.dorririx.core.activities.BaseActivity

/** Back handling of a navigator activity: its back-press callback and back-stack listener. */
class NavigatorHolder(val activity: BaseActivity, override val onBack: (() -> Unit)? = null) :
    NavigatorBackStack<BaseActivity> {

    override val navigatorActivity: BaseActivity get() = activity

    val backPressedCallback by lazy { BackPressedCallbackProvider(this).invoke() }

    val backStackChangedListener by lazy { BackStackChangeListenerProvider(this).invoke() }
}
