package glance.internal.sdk.commons.job;

import android.os.AsyncTask;

import glance.internal.sdk.commons.Logger;

/** Runs one {@link JobTask} off the main thread for {@link AlarmJobExecutor} and logs the result. */
final class JobExecutionTask extends AsyncTask<Void, Void, Boolean> {

  public JobTask task;
  public TaskScheduler.TaskListener listener;

  @Override
  protected Boolean doInBackground(Void... unused) {
    try {
      task.execute();
      return true;
    } catch (Exception e) {
      Logger.error(e, "Error executing task : %s", task);
      return false;
    }
  }

  @Override
  protected void onPostExecute(Boolean result) {
    Logger.d("JobExecutionTask : %s, result : %s", task, result);
  }
}
