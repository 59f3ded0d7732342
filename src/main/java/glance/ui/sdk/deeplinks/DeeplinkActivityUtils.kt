/*
 * Forwards a notification click to NotificationPoster only when the intent carries both a
 * "deeplink" and a "key_action_type" string extra.
 */
package glance.ui.sdk.deeplinks

import android.content.Context
import android.content.Intent
import glance.sdk.NotificationPoster

object DeeplinkActivityUtils {

    fun sendNotificationEvent(intent: Intent, context: Context) {
        if (intent.getStringExtra("deeplink") != null && intent.getStringExtra("key_action_type") != null) {
            NotificationPoster.onNotificationClicked(intent, context)
        }
    }
}
