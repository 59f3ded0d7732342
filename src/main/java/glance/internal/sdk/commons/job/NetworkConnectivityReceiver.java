/*
 * Holds tasks whose network requirement was unmet and re-runs them when a connectivity broadcast
 * reports a matching network. AlarmJobExecutor adds the tasks and registers this receiver when the
 * pending map was empty. This class unregisters the receiver whenever the map becomes empty,
 * either after a broadcast or after a cancel.
 */
package glance.internal.sdk.commons.job;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Network receiver that runs registered tasks once their required network is available */
public final class NetworkConnectivityReceiver extends NetworkBroadcastReceiver {

  public AlarmScheduler alarmScheduler;
  public HashMap<Integer, JobTask> pendingTasks;

  public final void unregisterTask(int taskId) {
    Logger.d("Unregistering task : %s", taskId);
    HashMap<Integer, JobTask> map = pendingTasks;
    JobTask removed = map.remove(taskId);
    // An id not in the map changes nothing, even when the map is already empty.
    if (removed != null && map.isEmpty()) {
      Logger.d("Registered tasks empty. Unregistering receiver");
      unregister();
    }
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    Logger.d("onReceive intent : %s", intent);
    if (intent.getAction() == null) {
      return;
    }
    // Ids are removed after the loop, because removing from pendingTasks while iterating its
    // keySet would throw ConcurrentModificationException.
    List<Integer> tasksToRemove = new ArrayList<>();
    switch (intent.getAction()) {
      case ConnectivityManager.CONNECTIVITY_ACTION:
        boolean isConnected = NetworkUtil.isConnected();
        boolean isOnWifi = NetworkUtil.isOnWifi();
        for (Integer taskId : pendingTasks.keySet()) {
          JobTask task = pendingTasks.get(taskId);
          TaskParams taskParams = task.getTaskParams();
          // && binds tighter than ||, so this matches a task wanting any network (-1) while
          // connected, or one wanting Wi-Fi (2) while Wi-Fi is on.
          if (taskParams.networkType == -1 && isConnected
              || taskParams.networkType == 2 && isOnWifi) {
            Logger.d("Network type matched for task : %s", task);
            Intent intt = new Intent(context, AlarmBroadcastReceiver.class);
            intt.putExtra("taskId", taskParams.id);
            // A fresh intent carrying only taskId makes the executor look the task up again and
            // recheck its network before running it.
            alarmScheduler.jobExecutor.executeTask(intt);
            tasksToRemove.add(taskId);
          }
        }
        break;
    }
    for (Integer taskId : tasksToRemove) {
      pendingTasks.remove(taskId);
      pendingTasks.remove(taskId);
    }
    // Also reached for other non-null actions, so any such broadcast with an empty map unregisters
    // the receiver.
    if (pendingTasks.isEmpty()) {
      Logger.d("Registered tasks empty. Unregistering receiver");
      unregister();
    }
  }
}
