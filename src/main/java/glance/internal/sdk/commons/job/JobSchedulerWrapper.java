package glance.internal.sdk.commons.job;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import glance.internal.sdk.commons.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Schedules {@link JobTask}s with {@link JobScheduler}; the job id is the task id and
 * {@link GlanceJobService} (componentName) runs the task registered in {@link TaskRegistry}.
 */
public final class JobSchedulerWrapper implements TaskScheduler {

  public Context context;
  public ComponentName componentName;
  private final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor();

  @Override
  public void prepare(JobTask task) {
    register(task);
  }

  @Override
  public boolean schedule(JobTask task) {
    return scheduleInternal(task, false, false);
  }

  @Override
  public void forceSchedule(JobTask task) {
    scheduleInternal(task, true, true);
  }

  @Override
  public void cancel(JobTask task) {
    int id = task.getTaskParams().id;
    synchronized (TaskRegistry.class) {
      TaskRegistry.tasks.remove(id);
    }
    jobScheduler().cancel(id);
  }

  @Override
  public boolean scheduleForced(JobTask task) {
    return scheduleInternal(task, true, false);
  }

  @Override
  public void release() {
    // noop
  }

  /** Only a task with a pending job is rescheduled. */
  @Override
  public boolean reschedule(JobTask task) {
    if (jobScheduler().getPendingJob(task.getTaskParams().id) == null) {
      return false;
    }
    cancel(task);
    return scheduleInternal(task, false, false);
  }

  @Override
  public void scheduleAsync(JobTask task) {
    scheduleInternal(task, false, true);
  }

  /**
   * @param isForceSchedule replace a pending job of the same id; otherwise it is kept
   * @param async hand the scheduling to a background thread and report true
   */
  public boolean scheduleInternal(JobTask task, boolean isForceSchedule, boolean async) {
    if (async) {
      asyncExecutor.execute(() -> {
        try {
          scheduleInternal(task, isForceSchedule, false);
        } catch (Exception e) {
          Logger.warn(e, "Exception while scheduling task async %s", task);
        }
      });
      return true;
    }
    register(task);
    TaskParams tp = task.getTaskParams();
    JobScheduler js = jobScheduler();
    if (!isForceSchedule && js.getPendingJob(tp.id) != null) {
      Logger.d("job already scheduled for %s", task);
      return true;
    }
    JobInfo.Builder builder = new JobInfo.Builder(tp.id, componentName);
    if (tp.periodic) {
      builder.setPeriodic(tp.interval);
    } else if (tp.initialDelay > 0) {
      builder.setMinimumLatency(tp.initialDelay);
    }
    if (tp.requiresNetwork) {
      // networkType -1 means any network; 2 (Wi-Fi) is JobInfo.NETWORK_TYPE_UNMETERED.
      builder.setRequiredNetworkType(tp.networkType == -1 ? JobInfo.NETWORK_TYPE_ANY : tp.networkType);
    }
    if (tp.persisted) {
      builder.setPersisted(true);
    }
    if (tp.retryable && tp.initialDelayForRetryable > 0) {
      builder.setBackoffCriteria(tp.initialDelayForRetryable, tp.backOffPolicy);
    }
    Logger.d("Scheduling job for task %s", task);
    return js.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS;
  }

  private static void register(JobTask task) {
    synchronized (TaskRegistry.class) {
      TaskRegistry.tasks.put(task.getTaskParams().id, task);
    }
  }

  private JobScheduler jobScheduler() {
    return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
  }
}
