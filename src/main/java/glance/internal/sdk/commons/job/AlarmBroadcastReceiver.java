/*
 * Broadcast receiver that alarms fire. It hands each intent to the static scheduler's job executor
 * and logs any exception instead of letting it escape.
 */
package glance.internal.sdk.commons.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import glance.internal.sdk.commons.Logger;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

  /**
   * Must be set before any alarm arrives; onReceive dereferences it unchecked, and the resulting
   * exception is only logged.
   */
  public static AlarmScheduler alarmScheduler;

  @Override
  public final void onReceive(Context context, Intent intent) {
    Logger.d("onReceive : %s", intent);
    try {
      alarmScheduler.jobExecutor.executeTask(intent);
    } catch (Exception e) {
      Logger.error(e, "Exception executing job intent : %s", intent);
    }
  }
}
