/*
 * Plain holder for the providers that WakeupComponentBuilder.build fills in. Every field is null
 * until build assigns it, and handlerProvider is the entry to the shared WakeupManager.
 */
package glance.internal.sdk.wakeup;

import android.content.Context;

import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.ContentConfigStore;

import java.util.Collection;

import javax.inject.Provider;

public final class WakeupProviders {
  public Provider<Context> context;
  public Provider<ConfigApi> configApiProvider;
  /**
   * Supplies the String from WakeupModule.provideApiKey, without memoization.
   */
  public Provider<String> taskFactory;
  public Provider<RegionProvider> idProvider;
  public Provider<TaskScheduler> jobManagerProvider;
  public Provider<ContentConfigStore> contentConfigStoreProvider;
  public Provider<ConfigTransport> configTransportProvider;
  public Provider<Collection<AnalyticsTransport>> transportsProvider;
  public Provider<WakeupManager> handlerProvider;

}
