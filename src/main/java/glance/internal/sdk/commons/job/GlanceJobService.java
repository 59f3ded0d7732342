package glance.internal.sdk.commons.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.BackgroundExecutors;

/**
 * Runs the {@link JobTask} registered in {@link TaskRegistry} under the job id on the worker
 * pool. A failed retryable task asks JobScheduler for a retry.
 */
public class GlanceJobService extends JobService {

  @Override
  public boolean onStartJob(JobParameters params) {
    JobTask task = TaskRegistry.getTask(params.getJobId());
    if (task == null) {
      Logger.w("No task registered for job %d", params.getJobId());
      return false;
    }
    BackgroundExecutors.workerPool.execute(() -> {
      boolean success = false;
      try {
        task.execute();
        success = true;
      } catch (Exception e) {
        Logger.error(e, "Error executing job task : %s", task);
      }
      jobFinished(params, !success && task.getTaskParams().retryable);
    });
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    JobTask task = TaskRegistry.getTask(params.getJobId());
    return task != null && task.getTaskParams().retryable;
  }
}
