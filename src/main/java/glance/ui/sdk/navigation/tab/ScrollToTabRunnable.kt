/*
 * Runnable that moves the pager to a tab position when it runs, but only while suppressListener is
 * set and the position is not negative.
 */
package glance.ui.sdk.navigation.tab

internal class ScrollToTabRunnable(
    private val pagerScreen: TabPagerScreen,
    private val position: Int,
    private val smoothScroll: Boolean
): Runnable {
    override fun run() {
        // The flag is read when the runnable runs, not when it is posted.
        if (!pagerScreen.suppressListener) return
        if (position <= -1) return

        // Only posted while the pager is present
        val p = pagerScreen.pager!!
        // Skips setCurrentItem when the pager already shows that item.
        if (p.getCurrentItem() != position) {
            p.setCurrentItem(position, smoothScroll)
        }
    }
}
