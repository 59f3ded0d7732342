/*
 * Schedules JobTasks as AlarmManager alarms that broadcast to AlarmBroadcastReceiver, with the
 * task id as the PendingIntent request code. Every scheduled task is stored in the tasks map, and
 * AlarmJobExecutor reads that map when an alarm intent arrives. Network-bound tasks also need
 * networkReceiver to be set. One-shot tasks get a single delayed alarm or run at once. Periodic
 * tasks get a repeating alarm, optionally pinned to an hour of the day. Cancelling clears the
 * alarms, the map entry and any pending network wait.
 */
package glance.internal.sdk.commons.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import glance.internal.sdk.commons.Logger;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Scheduler that schedules android alarms to implement the tasks. Typically used on a device that
 * doesn't support or unable to use functionality provided by {@link
 * android.app.job.JobScheduler} class.
 */
public final class AlarmScheduler implements TaskScheduler {

  /** Network receiver that retries tasks under certain network condition. */
  public NetworkConnectivityReceiver networkReceiver;

  /**
   * Runs intents built here; zero-delay one-shot tasks go to it directly instead of through an
   * alarm.
   */
  public AlarmJobExecutor jobExecutor;

  public Context context;
  /**
   * Task id to task, shared with AlarmJobExecutor, which drops any alarm intent whose id is
   * missing here.
   */
  public HashMap<Integer, JobTask> tasks;

  @Override
  public void prepare(JobTask task) {
    // noop
  }

  @Override
  public boolean schedule(JobTask task) {
    return scheduleInternal(task, false);
  }

  @Override
  public void forceSchedule(JobTask task) {
    scheduleInternal(task, true);
  }

  @Override
  public void cancel(JobTask task) {
    Logger.d("cancel Task : %s", task);
    if (task == null || task.getTaskParams() == null) {
      return;
    }
    final int taskId = task.getTaskParams().id;
    Context ctx = context;
    HashMap<Integer, JobTask> tskMap = tasks;
    // Alarms are only looked up when the id is in tasks; an unknown id only gets the map and
    // network removals below.
    JobTask registeredTask = tskMap.get(taskId);
    // cancel the pending alarm
    if (registeredTask != null) {
      TaskParams tp = registeredTask.getTaskParams();
      if (tp != null) {
        try {
          AlarmManager am =
              (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
          Intent intent = new Intent(ctx, AlarmBroadcastReceiver.class);
          // FLAG_NO_CREATE returns an existing PendingIntent or null, so nothing is created just
          // to be cancelled.
          PendingIntent alarmIntent = PendingIntent.getBroadcast(ctx, tp.id, intent,
              PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
          if (alarmIntent != null) {
            // Cancelling the PendingIntent itself, not only the alarm, makes later FLAG_NO_CREATE
            // lookups in scheduleInternal return null.
            alarmIntent.cancel();
            am.cancel(alarmIntent);
          }
          // Also clears any alarm registered under request code id * 1000, e.g. 7000 for task 7.
          PendingIntent scaledIdAlarmIntent = PendingIntent.getBroadcast(ctx, tp.id * 1000, intent,
              PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
          if (scaledIdAlarmIntent != null) {
            scaledIdAlarmIntent.cancel();
            am.cancel(scaledIdAlarmIntent);
          }
        } catch (Exception e) {
          Logger.error(e, "Exception in cancelAlarms");
        }
      }
    }
    tskMap.remove(taskId);
    // cancel from network receiver list if it exists there
    if (networkReceiver != null) {
      try {
        // Failures here are logged so they never abort the cancel.
        networkReceiver.unregisterTask(taskId);
      } catch (Exception e) {
        Logger.warn(e, "Exception in unregistering networkConnectivity receiver");
      }
    }
  }

  @Override
  public boolean scheduleForced(JobTask task) {
    return scheduleInternal(task, true);
  }


  @Override
  public void release() {
    // noop
  }

  /**
   * Reschedule the existing task. Cancel the existing pending alarm and schedule again
   *
   * @return true if the task is rescheduled
   */
  @Override
  public boolean reschedule(JobTask task) {
    // Only ids already in the map can be rescheduled; an unknown id returns false and nothing is
    // scheduled.
    if (!tasks.containsKey(task.getTaskParams().id)) {
      return false;
    }
    Logger.d("Rescheduling task %s", task);
    // cancel previous task
    cancel(task);
    return scheduleInternal(task, false);
  }

  @Override
  public void scheduleAsync(JobTask task) {
    scheduleInternal(task, false);
  }

  public boolean scheduleInternal(JobTask task, boolean isForceSchedule) {
    Context ctx = context;
    Logger.d("schedule task %s", task);
    // Stored before the network check, so the task stays in the map even when that check throws.
    tasks.put(task.getTaskParams().id, task);
    TaskParams tp = task.getTaskParams();
    // Thrown outside the try below, so callers get an exception instead of false.
    if (task.getTaskParams().requiresNetwork && networkReceiver == null) {
      throw new RuntimeException(
          "Unable to schedule task"
              + task
              + "that requires network with scheduler that doesn't have networkConnectivityReceiver");
    }
    try {
      Intent intent = new Intent(ctx, AlarmBroadcastReceiver.class);
      // Intents differ only in extras, which PendingIntent matching ignores, so the request code
      // tp.id is what gives each task its own alarm slot.
      intent.putExtra("taskId", tp.id);
      // One-shot tasks return true here whatever isForceSchedule is; with no delay the task runs
      // synchronously and may be parked waiting for a network.
      if (!tp.periodic) {
        if (tp.initialDelay > 0) {
          Logger.d("Start task %s after initial delay : %d", task, tp.initialDelay);
          // FLAG_UPDATE_CURRENT reuses a PendingIntent with the same id and replaces its extras,
          // so scheduling again overwrites instead of adding a second alarm.
          PendingIntent delayedIntent = PendingIntent.getBroadcast(ctx, tp.id, intent,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
          ((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE))
              .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + tp.initialDelay, delayedIntent);
        } else {
          Logger.d("Execute non-periodic job now : %s", task);
          jobExecutor.executeTask(intent);
        }
        return true;
      }
      // Without force, an existing alarm is kept and counted as success, so changed params are not
      // applied; forced calls fall through and overwrite it.
      if (!isForceSchedule) {
        PendingIntent existingAlarm =
            PendingIntent.getBroadcast(ctx, tp.id, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (existingAlarm != null) {
          Logger.d("alarm already set for %s", task);
          return true;
        }
      }
      PendingIntent pendingIntent =
          PendingIntent.getBroadcast(ctx, tp.id, intent,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
      long triggerTime;
      // Hour pinning needs a periodic task with a one-day interval and hourOfDay set; hourOfDay
      // defaults to -1.
      if (tp.periodic && tp.interval == AlarmManager.INTERVAL_DAY && tp.hourOfDay > -1) {
        Logger.d("Daily periodic job at hour of day %d - %s", tp.hourOfDay, task);
        Calendar calendar = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        // Example: at 14:30 with hourOfDay 9 the alarm is set for tomorrow at 09:00:00, and at
        // 08:10 for today at 09:00:00; any time from 09:00 on also moves it to tomorrow.
        if (currentHour >= tp.hourOfDay) {
          calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, tp.hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        triggerTime = calendar.getTimeInMillis();
      } else {
        // Other periodic tasks first fire after initialDelay, immediately when it is 0, then every
        // interval ms.
        triggerTime = System.currentTimeMillis() + tp.initialDelay;
      }
      Logger.d(
          "Setting alarm for task %s after %d ms", task, triggerTime - System.currentTimeMillis());
      am.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, tp.interval, pendingIntent);
      return true;
    } catch (Exception e) {
      // Failures inside the try, such as AlarmManager errors, are logged and reported as false.
      Logger.warn(e, "Error while scheduling  alarmscheduler job");
    }
    return false;
  }
}
