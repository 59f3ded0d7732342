package glance.internal.sdk.commons.job;

/**
 * Provides the configuration parameters for executing the task under certain conditions. For
 * example, various {@link android.app.job.JobScheduler} scheduling options like the network
 * conditions and scheduling strategy can be defined here.
 *
 * <p>In addition, the behaviour of tasks {@link AlarmScheduler} uses Alarms to run tasks under
 * certain conditions can be defined
 */
public final class TaskParams {

  public int id;
  public long initialDelay;
  public boolean periodic;
  public long interval;
  /**
   * Read as -1 for any connection and 2 for Wi-Fi by the job code.
   */
  public int networkType;
  public boolean retryable;
  public long initialDelayForRetryable;
  public int numRetries;
  public int backOffPolicy;
  /**
   * -1 means no fixed hour; otherwise, with a one-day interval, AlarmScheduler fires daily at this
   * hour.
   */
  public int hourOfDay = -1;
  public boolean persisted;
  public boolean requiresNetwork;

  public TaskParams(int unused) {
      this();
  }

  public TaskParams() {
      // no op
  }

    @Override
  public String toString() {
    // networkType, hourOfDay, persisted and requiresNetwork are not included in this text.
    return "TaskParams{"
        + "id="
        + id
        + ", initialDelay="
        + initialDelay
        + ", periodic="
        + periodic
        + ", interval="
        + interval
        + ", retryable="
        + retryable
        + ", initialDelayForRetryable="
        + initialDelayForRetryable
        + ", numRetries="
        + numRetries
        + ", backOffPolicy="
        + backOffPolicy
        + '}';
  }
}
