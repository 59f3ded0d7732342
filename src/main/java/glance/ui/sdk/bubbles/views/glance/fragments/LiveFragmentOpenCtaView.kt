package glance.ui.sdk.bubbles.views.glance.fragments

import android.os.Bundle
import glance.render.sdk.utils.WebNavigator
import glance.render.sdk.utils.WebUrlChecker

/**
 * Opens the CTA view of [LiveFragment]. URLs flagged by [WebUrlChecker] are handed to
 * [WebNavigator] with opening the action bottom fragment as its callback; other URLs
 * open the action bottom fragment directly.
 */
internal class LiveFragmentOpenCtaView(
    private val url: String,
    private val fragment: LiveFragment,
    private val args: Bundle
) {
    /**
     * The action bottom fragment always opens directly for other URLs. For blacklisted URLs it
     * opens only when WebNavigator invokes the callback.
     */
    fun open() {
        val activityContext = fragment.activity
        if (WebUrlChecker.isBlacklisted(activityContext, url, "live")) {
            WebNavigator.openBlacklistedUrl(activityContext, url) {
                fragment.showActionBottomFragment(args)
            }
        } else {
            fragment.showActionBottomFragment(args)
        }
    }
}
