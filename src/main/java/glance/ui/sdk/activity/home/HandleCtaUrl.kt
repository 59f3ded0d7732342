/*
 * Checks a call-to-action URL against the "shop" blacklist; a blacklisted URL goes through
 * WebNavigator, whose callback then calls showActionBottomFragment, otherwise it is called
 * directly.
 */
package glance.ui.sdk.activity.home

import android.os.Bundle
import glance.render.sdk.utils.WebNavigator
import glance.render.sdk.utils.WebUrlChecker

internal fun ShopFragment.handleCtaUrl(
    url: String,
    args: Bundle
) {
    val isBlackListed =
        WebUrlChecker.isBlacklisted(
            activity,
            url,
            "shop"
        )
    if (isBlackListed) {
        WebNavigator.openBlacklistedUrl(
            activity,
            url
        ) {
            showActionBottomFragment(args)
        }
    } else {
        showActionBottomFragment(args)
    }
}
