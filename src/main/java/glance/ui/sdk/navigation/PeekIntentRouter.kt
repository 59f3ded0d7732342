/*
 * Turns an incoming intent into a fresh peek session: the back stack and stored session are
 * cleared, the session is rebuilt from the intent, and the new session is handed to the screen.
 * The fallback variant copies source and glance id onto the first intent, sets fullscreen from the
 * shortcut flag, then starts the second intent.
 */
package glance.ui.sdk.navigation

import android.content.Intent

internal class PeekIntentRouter(
    private val peekSessionDataStore: NavigationHub,
    private val navigationListener: ScreenController,
    private val peekNavigationLogger: AppNavigationActions
) : IntentNavigator {

    override fun startActivity(intent: Intent) {
        peekNavigationLogger.clearBackStack()
        peekSessionDataStore.closeAll()
        peekSessionDataStore.handleIntent(intent)
        // The extra is dropped only after handleIntent has built the session from the intent.
        intent.removeExtra("deeplink_from_peek_tap")
        navigationListener.setContent(peekSessionDataStore.getRouter())
    }

    override fun startActivityWithFallback(intent: Intent, newIntent: Intent) {
        intent.putExtra("peekSource",newIntent.getStringExtra("peekSource") )
        intent.putExtra("glanceId",newIntent.getStringExtra("glanceId") )
        val isOpenedFromShortcut = newIntent.getBooleanExtra(
            "opened_from_app_shortcut", false
        )
        navigationListener.setFullscreen(isOpenedFromShortcut)
        startActivity(newIntent)
    }
}
