/*
 * Navigates to a CTA URL through the navigation handler with the source label "cta". The
 * fragment's navigation listener is wrapped in an object that forwards navigation, CTA click and
 * blocked callbacks unchanged, including the Boolean that onNavigation returns. When the fragment
 * has no listener, navigate receives null.
 */
package glance.ui.sdk.fragment

import android.content.Context

internal suspend fun ActionBottomFragment.openCtaUrl(context: Context,url: String) {
    // No listener is passed when the fragment has none attached.
    val listener = getNavigationListener?.let { navigationListener ->
        object : NavigationListener {
            override fun onNavigation(urlResponse: String): Boolean {
                return navigationListener.onNavigation(urlResponse)
            }

            override fun onCtaClick(screenName: String) {
                navigationListener.onCtaClick(screenName)
            }

            override fun onBlocked(urlResponse: String, reason: String, headers: Map<String, String>) {
                navigationListener.onBlocked(urlResponse, reason, headers)
            }
        }
    }
    navigationHandler.value.navigate(context, listener, url, "cta")
}
