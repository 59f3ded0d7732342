package glance.internal.sdk.commons.util

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat

object IntentCompat {
  /**
   * Prepares a [PendingIntent] to start an activity. When [BuildVersionUtils.isAndroidTOrAbove] holds, an
   * options [Bundle] is passed along as well.
   *
   * @return A compat [PendingIntent].
   */
  @JvmStatic
  fun getActivityPendingIntent(
    applicationContext: Context,
    intent: Intent?,
    requestCode: Int
  ): PendingIntent {
    // Both branches pass the same flags. FLAG_UPDATE_CURRENT makes an existing matching
    // PendingIntent take this intent's extras, and FLAG_IMMUTABLE stops the receiver from filling
    // in the intent.
    return if (BuildVersionUtils.isAndroidTOrAbove()) {
      // The only difference from the other branch is the empty options Bundle.
      PendingIntent.getActivity(
        applicationContext,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        Bundle(1)
      )
    } else {
      PendingIntent.getActivity(
        applicationContext,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    }
  }

  /**
   * Registers a broadcast receiver. When [BuildVersionUtils.isAndroidTOrAbove] holds, the registration goes
   * through [ContextCompat] with the exported or not-exported flag; otherwise the receiver is
   * registered directly on the context.
   */
  @SuppressLint("WrongConstant")
  @JvmStatic
  fun registerReceiverCompat(
    context: Context,
    receiver: BroadcastReceiver?,
    intentFilter: IntentFilter,
    exported: Boolean
  ) {
    if (BuildVersionUtils.isAndroidTOrAbove()) {
      // The exported choice applies only on this branch.
      val receiverFlags =
        if (exported) ContextCompat.RECEIVER_EXPORTED
        else ContextCompat.RECEIVER_NOT_EXPORTED
      ContextCompat.registerReceiver(context, receiver, intentFilter, receiverFlags)
    } else {
      // The exported argument is ignored on this path.
      context.registerReceiver(receiver, intentFilter)
    }
  }
}
