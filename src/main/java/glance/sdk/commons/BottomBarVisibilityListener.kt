package glance.sdk.commons

/** Hides and shows the host's bottom tab bar for a tab page (BottomBarVisibilityHandler, the game tab). */
interface BottomBarVisibilityListener {
    fun hideBottomBar()
    fun showBottomBar()
}
