package glance.render.sdk

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import glance.internal.sdk.commons.util.IntentCompat

/**
 * Starts an intent once the phone is unlocked: at once when the keyguard is not locked, else when
 * the user is next present. The interim action runs while it waits, the post-unlock action after
 * the start.
 */
class PostUnlockIntentHandler private constructor() {

    fun handleIntent(context: Context, intent: Intent, interimAction: Runnable?, postUnlockAction: Runnable?) {
        val app = context.applicationContext
        if (app.getSystemService(KeyguardManager::class.java)?.isKeyguardLocked != true) {
            start(app, intent, postUnlockAction)
            return
        }
        interimAction?.run()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                app.unregisterReceiver(this)
                start(app, intent, postUnlockAction)
            }
        }
        IntentCompat.registerReceiverCompat(app, receiver, IntentFilter(Intent.ACTION_USER_PRESENT), false)
    }

    private fun start(context: Context, intent: Intent, postUnlockAction: Runnable?) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        postUnlockAction?.run()
    }

    companion object {
        private val instance = PostUnlockIntentHandler()

        @JvmStatic
        fun getInstance(): PostUnlockIntentHandler = instance
    }
}
