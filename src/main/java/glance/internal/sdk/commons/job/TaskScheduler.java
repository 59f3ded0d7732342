package glance.internal.sdk.commons.job;

/** Interface that specifies the behaviour for scheduling and executing {@link JobTask}s . */
public interface TaskScheduler {

  /** Listener attached to an executing task */
  interface TaskListener {}

  /**
   * Prepare the scheduler to schedule the task with the given params.
   *
   * @param task the scheduled task
   */
  void prepare(JobTask task);

  /** try to schedule the task under various circumstances specified in {@link TaskParams} */
  boolean schedule(JobTask task);

  /** Schedule the task, replacing any existing schedule for it */
  void forceSchedule(JobTask task);

  /** cancel the scheduled task */
  void cancel(JobTask task);

  /** Schedule the task, replacing any existing schedule, and report whether it succeeded */
  boolean scheduleForced(JobTask task);

  /**
   * Release any resources held by the scheduler. The scheduler should not be used after calling
   * this method
   */
  void release();

  /**
   * Reschedule the task again. Implementation of {@link TaskScheduler} must provide additional
   * guarantee not to schedule the same task twice.
   *
   * @return boolean whether the task was successfully scheduled again
   */
  boolean reschedule(JobTask task);

  /**
   * No result is reported; implementations may still do the work synchronously, as AlarmScheduler
   * does.
   */
  void scheduleAsync(JobTask task);
}
