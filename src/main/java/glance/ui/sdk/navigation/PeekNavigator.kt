/*
 * Decides whether a peek route can open and sets it up, using the session from
 * sessionStore.getRouter(). Both methods need the peek check and isCtaEligible to pass. Entering
 * then resets navigation to its root, hides the bottom bar and titles the screen with the
 * session's glanceId.
 */
package glance.ui.sdk.navigation

import androidx.collection.k0
import com.google.android.play.core.appupdate.d

class PeekNavigator(
    private val sessionStore: NavigationHub,
    private val navigationLogger: AppNavigationActions
) : NavigationRoute() {
    /**
     * A null destination makes the route ineligible even when both session checks pass.
     */
    override fun isEligible(destination: String?): Boolean {
        return k0.O(sessionStore.getRouter()?.peek?.let { k0.m(it) }) && isCtaEligible() && destination != null
    }

    override fun onEntered() {
        val peekSession = sessionStore.getRouter()
        if (k0.O(peekSession?.peek?.let { k0.m(it) }) && isCtaEligible()) {
            navigationLogger.popToRoot()
            navigationLogger.setBottomBarVisible(false)
            navigationLogger.setTitle(sessionStore.getRouter()?.glanceId)
        }
    }

    fun isCtaEligible(): Boolean {
        return d.y(sessionStore.getRouter()?.let { peekSession ->
            d.y(peekSession.peek?.let { k0.j(it, peekSession.source) })
        })
    }
}
