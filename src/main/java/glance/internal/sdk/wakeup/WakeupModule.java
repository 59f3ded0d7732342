/*
 * Dagger module that hands the graph the objects given to its constructor: transports, context,
 * region provider, task scheduler, FCM app handler and user manager. It also supplies the API key
 * under the name "ApiKey" that WakeupManager's constructor requests. Each provider returns the
 * stored reference, so scoped or not, every request gets the same object.
 */
package glance.internal.sdk.wakeup;

import android.content.Context;

import dagger.Provides;

import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.job.JobSchedulerRouter;
import glance.internal.sdk.commons.job.TaskScheduler;

import java.util.Collection;
import java.util.LinkedList;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public final class WakeupModule {

  public final Collection<AnalyticsTransport> transports;
  public final Context context;
  public final String apiKey;
  public final RegionProvider identity;
  public final TaskScheduler jobScheduler;
  public final EncryptedFcmApp sdkHandler;
  public final UserManager runtime;

  @Provides
  @Singleton
  public Collection<AnalyticsTransport> provideTransports() {
    return transports;
  }

  @Provides
  @Named("ApiKey")
  public String provideApiKey() {
    return apiKey;
  }

  @Provides
  @Singleton
  public Context provideContext() {
    return context;
  }

  @Provides
  public EncryptedFcmApp provideSdkHandler() {
    return sdkHandler;
  }

  @Provides
  @Singleton
  public RegionProvider provideIdentity() {
    return identity;
  }

  @Provides
  @Singleton
  public TaskScheduler provideJobScheduler() {
    return jobScheduler;
  }

  @Provides
  public UserManager provideRuntime() {
    return runtime;
  }

  /**
   * The narrower parameter types are stored as the broader ones the providers expose: the
   * JobSchedulerRouter as TaskScheduler, the LinkedList as Collection and the UserIdStore as
   * UserManager.
   */
  public WakeupModule(Context context, String apiKey, RegionProvider identity,
      JobSchedulerRouter jobScheduler, LinkedList<AnalyticsTransport> transports,
      EncryptedFcmApp sdkHandler, UserIdStore runtime) {
    this.context = context;
    this.apiKey = apiKey;
    this.runtime = runtime;
    this.identity = identity;
    this.jobScheduler = jobScheduler;
    this.transports = transports;
    this.sdkHandler = sdkHandler;
  }
}
