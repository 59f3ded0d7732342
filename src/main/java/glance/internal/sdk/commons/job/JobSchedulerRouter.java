/*
 * Sends each task to either the JobScheduler wrapper or the alarm scheduler, using one predicate
 * for scheduling, cancelling and rescheduling. Every routing method except prepare catches and
 * logs exceptions, so failures become false or a silent no-op. prepare is forwarded to both
 * schedulers, and release does nothing.
 */
package glance.internal.sdk.commons.job;

import glance.internal.sdk.commons.Logger;

/**
 * Routes the {@link TaskScheduler} implementation depending on device capabilities. If {@link
 * android.app.job.JobScheduler} is supported and ready to be used uses {@link JobSchedulerWrapper}
 * for scheduling task otherwise it uses {@link AlarmScheduler}
 */
public final class JobSchedulerRouter implements TaskScheduler {


  public AlarmScheduler alarmScheduler;
  public JobSchedulerWrapper jobScheduler;

  /* periodic, delayed, persisted or network-bound tasks without a fixed hour of day use JobScheduler */
  public static boolean usesJobScheduler(JobTask task) {
    // Immediate, non-persisted, network-free one-shots go to alarms whatever hourOfDay is; e.g. a
    // periodic task with hourOfDay 9 also goes to alarms, and takes AlarmScheduler's daily-hour
    // path.
    TaskParams tp = task.getTaskParams();
    if (!tp.periodic && tp.initialDelay <= 0 && !tp.persisted &&!tp.requiresNetwork) {
      return false;
    }
    return tp.hourOfDay == -1;
  }

  @Override
  public void prepare(JobTask task) {
    // Not wrapped in try, so an exception from either prepare reaches the caller.
    alarmScheduler.prepare(task);
    jobScheduler.prepare(task);
  }

  @Override
  public boolean schedule(JobTask task) {
    try {
      boolean useJobScheduler = usesJobScheduler(task);
      Logger.d("Use JobScheduler %b to schedule task %s", useJobScheduler, task);
      return useJobScheduler
          ? jobScheduler.scheduleInternal(task, false, false)
          : alarmScheduler.scheduleInternal(task, false);
    } catch (Exception e) {
      Logger.warn(e, "Exception while scheduling task %s", task);
    }
    return false;
  }

  @Override
  public void forceSchedule(JobTask task) {
    try {
      boolean useJobScheduler = usesJobScheduler(task);
      Logger.d("Use JobScheduler %b to forceSchedule task %s", useJobScheduler, task);
      if (useJobScheduler) {
        // The wrapper's third argument is true here but false in scheduleForced, while the alarm
        // side is forced in both.
        jobScheduler.scheduleInternal(task, true, true);
      } else {
        alarmScheduler.scheduleInternal(task, true);
      }
    } catch (Exception e) {
      Logger.error(e, "Exception while scheduling task %s", task);
    }
  }

  @Override
  public void cancel(JobTask task) {
    // The scheduler is chosen again from the task's current params, so the params must still match
    // those used when scheduling for the cancel to reach the scheduler that holds the task.
    try {
      (usesJobScheduler(task) ? jobScheduler : alarmScheduler).cancel(task);
    } catch (Exception e) {
      Logger.warn(e, "Exception while cancelling task %s", task);
    }
  }

  @Override
  public boolean scheduleForced(JobTask task) {
    try {
      boolean useJobScheduler = usesJobScheduler(task);
      Logger.d("Use JobScheduler %b to forceSchedule task %s", useJobScheduler, task);
      return useJobScheduler
          ? jobScheduler.scheduleInternal(task, true, false)
          : alarmScheduler.scheduleInternal(task, true);
    } catch (Exception e) {
      Logger.error(e, "Exception while scheduling task %s", task);
    }
    return false;
  }


  @Override
  public void release() {
    // noop
  }

  @Override
  public boolean reschedule(JobTask task) {
    try {
      return (usesJobScheduler(task) ? jobScheduler : alarmScheduler).reschedule(task);
    } catch (Exception e) {
      Logger.error(e, "Exception while rescheduling task %s", task);
    }
    return false;
  }

  @Override
  public void scheduleAsync(JobTask task) {
    try {
      boolean useJobScheduler = usesJobScheduler(task);
      Logger.d("Use JobScheduler %b to schedule task async %s", useJobScheduler, task);
      if (useJobScheduler) {
        jobScheduler.scheduleAsync(task);
      } else {
        // Alarm-routed tasks are scheduled synchronously even here; only the JobScheduler side has
        // an async path.
        alarmScheduler.scheduleInternal(task, false);
      }
    } catch (Exception e) {
      Logger.warn(e, "Exception while scheduling task async %s", task);
    }
  }
}
