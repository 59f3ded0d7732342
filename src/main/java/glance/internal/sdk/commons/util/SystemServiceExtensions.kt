/*
 * Builds an activity PendingIntent and registers broadcast receivers, choosing the call form by
 * BuildVersionUtils.isAndroidTOrAbove(). registerReceiverAsync passes registration to
 * registerReceiverCompat on a GlobalScope IO coroutine, so it returns before the receiver is
 * registered.
 */
package glance.internal.sdk.commons.util

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun getActivityPendingIntent(context: Context, intent: Intent?, requestCode: Int): PendingIntent {
    // FLAG_IMMUTABLE stops senders from changing the intent, and FLAG_UPDATE_CURRENT replaces the
    // extras of an existing matching PendingIntent with the same requestCode.
    val iFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    return if (BuildVersionUtils.isAndroidTOrAbove()) {
        // The !! throws if getActivity returns null.
        PendingIntent.getActivity(context, requestCode, intent, iFlags, Bundle(1))!!
    } else {
        PendingIntent.getActivity(context, requestCode, intent, iFlags)!!
    }
}

@SuppressLint("WrongConstant")
fun Context.registerReceiverCompat(receiver: BroadcastReceiver?, intentFilter: IntentFilter, isExported: Boolean) {
    if (BuildVersionUtils.isAndroidTOrAbove()) {
        // isExported maps to RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED.
        ContextCompat.registerReceiver(this, receiver, intentFilter, if (isExported) ContextCompat.RECEIVER_EXPORTED else ContextCompat.RECEIVER_NOT_EXPORTED)
    } else {
        // On this branch isExported is ignored.
        registerReceiver(receiver, intentFilter)
    }
}

fun Context.registerReceiverAsync(receiver: BroadcastReceiver?, intentFilter: IntentFilter, isExported: Boolean) {
    // No Job is kept, so callers cannot wait for or cancel registration, and broadcasts sent right
    // after this call can be missed.
    GlobalScope.launch(Dispatchers.IO) {
        registerReceiverCompat(receiver, intentFilter, isExported)
    }
}
