package glance.internal.sdk.wakeup;

import android.content.Context;

import glance.internal.appinstall.sdk.InstallProviderSwitch;
import glance.internal.appinstall.sdk.di.ContextProviderSwitch;
import glance.internal.appinstall.sdk.di.ProviderSwitch;
import glance.internal.appinstall.sdk.di.RegionProviderSwitch;
import glance.internal.appinstall.sdk.di.SchedulerProviderSwitch;
import glance.internal.content.sdk.TransportsProviderSwitch;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigModule;
import glance.internal.sdk.config.ConfigModule_ProvideConfigApiFactory;
import glance.internal.sdk.config.ConfigModule_ProvideConfigTransportFactory;
import glance.internal.sdk.config.ConfigModule_ProvideContentConfigStoreFactory;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.ContentConfigStore;

import javax.inject.Provider;

/**
 * Assembles WakeupProviders. Every provider the handler needs is assigned before handlerProvider
 * is built from them.
 */
public final class WakeupComponentBuilder {
  public ConfigModule configModule;
  public WakeupModule appModule;

  public WakeupComponentBuilder(int i) {
    this();
  }

  private WakeupComponentBuilder() {}

  public final WakeupProviders build() {
    // configModule falls back to a new instance, but appModule has no default.
    if (configModule == null) {
      this.configModule = new ConfigModule();
    }
    dagger.internal.e.a(WakeupModule.class, this.appModule);
    ConfigModule configModule = this.configModule;
    WakeupModule appModule = this.appModule;
    WakeupProviders providers = new WakeupProviders();
    providers.context = dagger.internal.b.b(new ContextProviderSwitch(appModule, 2));
    providers.configApiProvider =
        dagger.internal.b.b(ConfigModule_ProvideConfigApiFactory.create(configModule));
    providers.taskFactory = new ProviderSwitch(appModule, 4);
    providers.idProvider = dagger.internal.b.b(new RegionProviderSwitch(appModule, 3));
    providers.jobManagerProvider = dagger.internal.b.b(new SchedulerProviderSwitch(appModule, 3));
    providers.contentConfigStoreProvider =
        dagger.internal.b.b(ConfigModule_ProvideContentConfigStoreFactory.create(configModule));
    providers.configTransportProvider =
        dagger.internal.b.b(ConfigModule_ProvideConfigTransportFactory.create(configModule));
    // Assigns the field and also keeps a local reference for the factory call below.
    Provider transportsProvider =
        providers.transportsProvider = dagger.internal.b.b(new TransportsProviderSwitch(appModule, 1));
    // Held only locally and not stored on the providers object.
    InstallProviderSwitch installProvider = new InstallProviderSwitch(appModule, 3);
    Provider<Context> contextProvider = providers.context;
    Provider<ConfigApi> configApiProvider = providers.configApiProvider;
    ProviderSwitch taskFactory = providers.taskFactory;
    Provider<RegionProvider> idProvider = providers.idProvider;
    Provider<TaskScheduler> jobManagerProvider = providers.jobManagerProvider;
    Provider<ContentConfigStore> contentConfigStoreProvider = providers.contentConfigStoreProvider;
    Provider<ConfigTransport> configTransportProvider = providers.configTransportProvider;
    // Built last because the factory receives the providers above, in this argument order, so they
    // must already be set.
    providers.handlerProvider =
        dagger.internal.b.b(
            new WakeupManagerFactory(
                contextProvider,
                configApiProvider,
                taskFactory,
                idProvider,
                jobManagerProvider,
                contentConfigStoreProvider,
                configTransportProvider,
                transportsProvider,
                installProvider));
    return providers;
  }
}
