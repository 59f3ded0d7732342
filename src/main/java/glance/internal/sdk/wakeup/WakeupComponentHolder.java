/*
 * Builds the wakeup component once per process from a ConfigModule and a WakeupModule wrapping the
 * given context, API key, region provider, scheduler, transports, FCM app handler and user-id
 * store, and keeps it in a static field.
 */
package glance.internal.sdk.wakeup;

import android.content.Context;

import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.commons.job.JobSchedulerRouter;
import glance.internal.sdk.config.ConfigModule;

import java.util.LinkedList;

/**
 * <p>
 * Responsible for holding the wakeup module component(s)
 * </p>
 */

public final class WakeupComponentHolder {
  public static volatile WakeupProviders instance;

  private WakeupComponentHolder() {}

  public static void ensureInitialized(Context context, String api, ConfigModule config,
      RegionProvider profile, JobSchedulerRouter jobs, LinkedList<AnalyticsTransport> uplink,
      EncryptedFcmApp controller, UserIdStore runtime) {
    // Double-checked locking on the volatile field: only the first call builds the component, and
    // later calls ignore their arguments.
    if (instance == null) {
      synchronized (WakeupComponentHolder.class) {
        if (instance == null) {
          WakeupComponentBuilder builder = new WakeupComponentBuilder(0);
          builder.configModule = config;
          builder.appModule = new WakeupModule(context, api, profile, jobs, uplink, controller, runtime);
          instance = builder.build();
        }
      }
    }
  }
}
