/*
 * Owns the FCM wakeup receiver and a periodic backup content-fetch job and ties both to start and
 * stop. Callers set the callback fields, then call initialize, which requires the config and
 * content callbacks and copies all callbacks onto the receiver. start starts the receiver, fires
 * the initial wakeups and schedules the job; stop cancels the job and stops the receiver.
 */
package glance.internal.sdk.wakeup;

import android.content.Context;

import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.Preconditions;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.job.TaskParams;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.ContentConfigStore;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * <p>
 * Serves as the abstract layer to provide the appropriate WakeupReceiver
 * implementation.
 * </p>
 */
@Singleton
public final class WakeupManager implements WakeupLifecycle {

  public WakeupCallbacks activeReceiver;
  public FcmWakeupReceiver fcmReceiver;
  public WakeupCallbacks.ConfigCallback configCallback;
  public WakeupCallbacks.ContentCallback contentCallback;
  public WakeupCallbacks.TokenCallback tokenCallback;
  public WakeupCallbacks.UpdateCallback updateCallback;
  public WakeupCallbacks.NotificationCallback notificationCallback;
  public WakeupCallbacks.ResetCallback resetCallback;
  public WakeupCallbacks.NudgeCallback wakeupCallback;
  public final BackupContentWakeupTask backupJob;
  public boolean firstStart = true;
  public boolean started = false;
  /**
   * These are filled after construction, as WakeupManagerFactory shows; the receiver copies them
   * when first created, so getWakeupReceiver must not run before they are set.
   */
  @Inject ConfigTransport configTransport;
  @Inject Collection<AnalyticsTransport> transports;
  @Inject EncryptedFcmApp wakeupSink;
  public final RegionProvider identity;
  public final String apiKey;
  public final ConfigApi configApi;
  public final TaskScheduler jobScheduler;
  public final Context context;

  /**
   * The wakeup method is only logged; one FcmWakeupReceiver is created on first call and returned
   * every time.
   */
  public FcmWakeupReceiver getWakeupReceiver() {
    Logger.info("getWakeupReceiverForMethod(%s)", configApi.getWakeupMethod());
    if (fcmReceiver == null) {
      fcmReceiver =
          new FcmWakeupReceiver(context, apiKey, identity, configTransport, configApi, transports);
    }
    activeReceiver = fcmReceiver;
    return fcmReceiver;
  }

  @Inject
  public WakeupManager(Context context, ConfigApi configApi,
      @Named("ApiKey") String apiKey, RegionProvider identity,
      TaskScheduler jobScheduler, ContentConfigStore configStore) {
    this.context = context;
    this.configApi = configApi;
    this.apiKey = apiKey;
    this.identity = identity;
    this.jobScheduler = jobScheduler;
    // The job is prepared with the scheduler here but only scheduled by start.
    backupJob = new BackupContentWakeupTask(configStore);
    jobScheduler.prepare(backupJob);
  }

  @Override
  public void initialize() {
    Logger.info("initialize()");
    Preconditions.checkNotNull(configCallback, "configCallback is null");
    Preconditions.checkNotNull(contentCallback, "contentCallback is null");
    getWakeupReceiver().configCallback = configCallback;
    getWakeupReceiver().contentCallback = contentCallback;
    getWakeupReceiver().resetCallback = resetCallback;
    getWakeupReceiver().updateCallback = updateCallback;
    getWakeupReceiver().notificationCallback = notificationCallback;
    getWakeupReceiver().tokenCallback = tokenCallback;
    getWakeupReceiver().wakeupCallback = wakeupCallback;
    // The backup job reports to the same content callback as the receiver.
    backupJob.setCallback(contentCallback);
  }

  @Override
  public void start() {
    // Guarded by started, so repeated start calls, like repeated stop calls, do nothing.
    if (started) {
      return;
    }
    started = true;
    getWakeupReceiver().start();
    // These callbacks fire on the first start and again after each stop, since stop resets
    // firstStart.
    if (firstStart) {
      firstStart = false;
      configCallback.onConfigWakeup();
      contentCallback.onContentWakeup(null);
      if (tokenCallback != null) {
        tokenCallback.onTokenWakeup();
      }
    }
    // Each start reschedules the job as periodic with the backup period currently in the config
    // store, so a changed period takes effect from the next start.
    long backupContentFetchPeriodInMillis =
        backupJob.getContentConfigStore().getBackupContentFetchPeriodInMillis();
    TaskParams taskParams = backupJob.getTaskParams();
    taskParams.periodic = true;
    taskParams.interval = backupContentFetchPeriodInMillis;
    jobScheduler.forceSchedule(backupJob);
  }

  @Override
  public void stop() {
    if (!started) {
      return;
    }
    started = false;
    firstStart = true;
    // The job is cancelled before the receiver moves to the disabled topic.
    jobScheduler.cancel(backupJob);
    getWakeupReceiver().stop();
  }
}
