package com.dorririx.platform.navigation.presentation.callback

/** A feed page as its container, its loading widget and its back stack listeners drive it. */
interface NavigationCallback {
    /** Loads the failed page of the feed again. */
    fun retryLoading()

    fun onPrimaryVisible()

    fun onPrimaryHidden()

    fun isVisibleToUser(): Boolean

    /** The page gains ([focus]) or loses the focus: it starts its feed, or pauses its items. */
    fun focusNavigation(focus: Boolean)
}

/** An item of the feed that is told when its page comes into sight or leaves it. */
interface NavigationItemCallback {
    fun onItemVisible()

    fun onItemHidden()
}
