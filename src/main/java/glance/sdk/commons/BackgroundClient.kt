package glance.sdk.commons

/** Sets the host's bottom tab bar background for the page shown (BottomBarBackgroundListener, the game tab). */
interface BackgroundClient {
    fun setBottomBarBackground(resId: Int)
}
