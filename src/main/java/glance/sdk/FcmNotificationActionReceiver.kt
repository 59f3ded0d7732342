package glance.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A notification's delete intent: reports the dismissal (extra "key_action_type") as the click handler does. */
class FcmNotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationPoster.onNotificationClicked(intent, context)
    }
}
