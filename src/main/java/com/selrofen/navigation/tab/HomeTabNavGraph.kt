/*
 * Routes a home-tab navigation request to one of three navigators. navigate picks a deep-link
 * event when the cta check passes and U.p(key) fails, a tab switch when U.p(key) holds, and a cta
 * event otherwise. navigateTab tries tabNavigator first and falls back to a deep link only when
 * the switch fails.
 */
package com.selrofen.navigation.tab

import android.app.Application
import androidx.compose.foundation.gestures.d
import androidx.compose.foundation.layout.U
import com.selrofen.navigation.NavigationLinks
import com.selrofen.navigation.models.NavigationModel.NavigationRequest
import glance.ui.sdk.navigation.NavigationEvent
import glance.ui.sdk.navigation.Navigator
import glance.ui.sdk.navigation.cta.CtaDestination
import com.selrofen.navigation.tab.TabNavigator

/**
 * Handles navigation for Home Tab deepLink requests
 */
class HomeTabNavGraph(
    val application: Application,
    val tabNavigator: TabNavigator,
    val navigator: Navigator,
    val ctaNavigator: CtaDestination) :
    TabNavGraph<NavigationRequest>() {

    override suspend fun navigate(
        key: String?,
        data: NavigationRequest
    ) {
        // Branch order matters: the first branch excludes U.p(key), so every key where U.p holds
        // reaches the tab branch whatever the cta check gives.
        when {
            // The cta check used depends on the request flag
            (if (data.flag) U.D(data.cta) else U.s(data.cta)) && !U.p(key) -> {
                navigator.navigate(
                    NavigationEvent.DeepLinkEvent(key, null)
                )
            }
            U.p(key) -> {
                navigateTab(data.ctaConfig?.target, key)
            }
            else -> {
                // Reached when the cta check fails and U.p(key) is false; key may still be null
                // here.
                ctaNavigator.navigate(
                    NavigationEvent.CtaNavigationEvent(key, data.ctaConfig)
                )
            }
        }
    }

    /**
     * Always uses U.D, even when navigate would use U.s because data.flag is set.
     */
    override fun canNavigate(data: NavigationRequest): Boolean =
        U.D(data.cta) && d.o(application)

    suspend fun navigateTab(
        target : String?,
        from : String?) {
        val result = tabNavigator.navigate(
            NavigationEvent.TabSwitchEvent(from), null)
        when {
            // A failed switch with a null from does nothing, since there is no key to build the
            // fallback link from.
            result.not() && from != null -> {
                navigator.navigate(
                    NavigationEvent.DeepLinkEvent(
                        NavigationLinks.buildLink(target, from),
                        application.packageName)
                )
            }
        }
    }
}
