/*
 * Provider that assembles a WakeupManager by hand. The first six providers feed the constructor in
 * order: context, config API, API key, region provider, task scheduler and content config store.
 * The last three fill the fields WakeupManager marks with @Inject. Each get call builds a new
 * instance, and the raw Provider type means callers receive Object and must cast.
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

public final class WakeupManagerFactory implements Provider {

  public final Provider<Context> arg0;
  public final Provider<ConfigApi> arg1;
  public final Provider<String> arg2;
  public final Provider<RegionProvider> arg3;
  public final Provider<TaskScheduler> arg4;
  public final Provider<ContentConfigStore> arg5;
  public final Provider<ConfigTransport> arg6;
  public final Provider<Collection<AnalyticsTransport>> arg7;
  public final Provider<EncryptedFcmApp> arg8;

  public WakeupManagerFactory(Provider<Context> queue, Provider<ConfigApi> bootstrapTransport, Provider<String> variableModule, Provider<RegionProvider> appHeartbeatNonce, Provider<TaskScheduler> bootstrapSelector, Provider<ContentConfigStore> heartbeatNonce, Provider<ConfigTransport> deviceIdProvider, Provider<Collection<AnalyticsTransport>> setupPreferences, Provider<EncryptedFcmApp> setupBuilder) {
    this.arg0 = queue;
    this.arg1 = bootstrapTransport;
    this.arg2 = variableModule;
    this.arg3 = appHeartbeatNonce;
    this.arg4 = bootstrapSelector;
    this.arg5 = heartbeatNonce;
    this.arg6 = deviceIdProvider;
    this.arg7 = setupPreferences;
    this.arg8 = setupBuilder;
  }

  @Override
  public Object get() {
    // The three field assignments come after construction and must precede initialize, because the
    // receiver reads configTransport and transports when it is created.
    WakeupManager wakeupManager = new WakeupManager(this.arg0.get(), this.arg1.get(), this.arg2.get(), this.arg3.get(), this.arg4.get(), this.arg5.get());
    wakeupManager.configTransport = this.arg6.get();
    wakeupManager.transports = this.arg7.get();
    wakeupManager.wakeupSink = this.arg8.get();
    return wakeupManager;
  }
}
