/*
 * When the error flag is true, jumps the activity's pager to the tab found as "dynamicweb" and
 * reports a failed tab deep link for that index; otherwise nothing happens.
 */
package glance.ui.sdk.bubbles.views

internal class DynamicTabRedirectionObserver(private val activity: BubblesActivity) :
    (Boolean) -> Unit {
    override fun invoke(isError: Boolean) {
        with(activity) {
            val dynamicTabIndex = tabInfoProvider.indexOfTab("dynamicweb")
            // -1 means the dynamic tab is not present
            if (isError && dynamicTabIndex != -1) {
                // Passing false skips the smooth scroll animation.
                binding.viewPager?.setCurrentItem(dynamicTabIndex, false)
                viewModel.maySendTabDeepLinkFailedEvent(
                    dynamicTabIndex,
                    applicationContext
                )
            }
        }
    }
}
