/*
 * Exposes callback, navigator and router objects, handles incoming intents, opens a bubble and
 * closes everything that is open.
 */
package glance.ui.sdk.navigation;

import android.content.Intent;

import glance.ui.sdk.bubbles.models.BubbleGlance;

import kotlin.Unit;

public interface NavigationHub {
    CtaArguments getCallbacks();
    UnlockAnalyticsData getScreenNavigator();
    PeekSessionInfo getRouter();
    Unit handleIntent(Intent intent);
    void openBubble(BubbleGlance bubbleGlance);
    void closeAll();
}
