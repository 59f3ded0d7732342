/*
 * Runs a scheduled task when an alarm or network broadcast delivers its intent. The intent's
 * taskId extra is looked up in the scheduler's task map. A task whose network requirement is unmet
 * is parked in the network receiver's pending map, and that receiver is registered when the map
 * was empty. Other tasks run as a JobExecutionTask, on the executor if one is set, otherwise
 * through execute().
 */
package glance.internal.sdk.commons.job;

import android.content.Intent;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.IntentCompat;
import glance.internal.sdk.commons.util.NetworkUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class AlarmJobExecutor {

  public AlarmScheduler scheduler;

  public ExecutorService executor;

  public final void executeTask(Intent intent) {
    // -1 means the taskId extra is absent; such intents, and ids not in the scheduler's map, are
    // dropped without logging.
    int taskId = intent.getIntExtra("taskId", -1);
    if (taskId == -1) {
      return;
    }
    JobTask task = scheduler.tasks.get(taskId);
    if (task == null) {
      return;
    }
    Logger.d("AlarmJobExecutor executeTask : %s - %s", intent, task);
    if (task.getTaskParams().requiresNetwork) {
      Logger.d(
          "Task %s requiresNetwork : %d", task, task.getTaskParams().networkType);
      boolean isExecutable;
      // networkType -1 needs any connection and 2 needs Wi-Fi; any other value lets the task run
      // whatever the network.
      switch (task.getTaskParams().networkType) {
        case -1:
          isExecutable = NetworkUtil.isConnected();
          break;
        case 2:
          isExecutable = NetworkUtil.isOnWifi();
          break;
        default:
          isExecutable = true;
          break;
      }
      if (!isExecutable) {
        Logger.d("Network availability not matching for %s", task);
        // wait for a matching network before running the task
        NetworkConnectivityReceiver receiver = scheduler.networkReceiver;
        TaskParams taskParams = task.getTaskParams();
        if (taskParams.requiresNetwork) {
          HashMap<Integer, JobTask> pending = receiver.pendingTasks;
          // Registering only when the map was empty keeps the same receiver from being registered
          // twice; the receiver unregisters itself once the map empties again.
          if (pending.isEmpty()) {
            Logger.d("Registering network connectivity receiver");
            IntentCompat.registerReceiverCompat(
                receiver.context, receiver, receiver.intentFilter, true);
          }
          // Keyed by task id, so a repeated failed check replaces the entry instead of adding a
          // duplicate.
          pending.put(taskParams.id, task);
        }
      }
      if (!isExecutable) return;
    }
    final int retryCount = intent.getIntExtra("retry_count", 0);
    TaskScheduler.TaskListener taskListener =
      new TaskScheduler.TaskListener() {};
      JobExecutionTask executionTask = new JobExecutionTask();
      executionTask.task = task;
      executionTask.listener = taskListener;
      if (executor == null) {
        executionTask.execute();
      } else {
        executionTask.executeOnExecutor(executor);
      }
  }
}
