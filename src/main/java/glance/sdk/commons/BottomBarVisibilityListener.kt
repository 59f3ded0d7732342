package glance.sdk.commons

/** A tab page's hold on its screen's bottom tab bar (BottomBarVisibilityHandler): hides it for the page, or shows it again. */
interface BottomBarVisibilityListener {
    fun hideBottomBar()
    fun showBottomBar()
}
