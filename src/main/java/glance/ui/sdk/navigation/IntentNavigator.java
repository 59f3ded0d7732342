/*
 * Starts an activity from an intent, optionally with a second fallback intent.
 */
package glance.ui.sdk.navigation;

import android.content.Intent;

public interface IntentNavigator {
    void startActivity(Intent intent);
    void startActivityWithFallback(Intent intent, Intent fallbackIntent);
}
