/*
 * Builds a WakeupProviders from a ConfigModule and a WakeupModule. appModule must be set before
 * build, and configModule falls back to a fresh default. Most providers are wrapped in
 * DoubleCheck, so each build yields memoized single instances, while the API key and the
 * encrypted-app providers call the module every time. handlerProvider combines the other providers
 * through WakeupManagerFactory into one shared WakeupManager.
 */
package glance.internal.sdk.wakeup;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import glance.internal.content.sdk.transport.AnalyticsTransport;

import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigModule;
import glance.internal.sdk.config.ConfigModule_ProvideConfigApiFactory;
import glance.internal.sdk.config.ConfigModule_ProvideConfigTransportFactory;
import glance.internal.sdk.config.ConfigModule_ProvideContentConfigStoreFactory;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.ContentConfigStore;

import java.util.Collection;

import javax.inject.Provider;

public final class WakeupComponentBuilder {
  public ConfigModule configModule;
  public WakeupModule appModule;

  /**
   * The int argument is ignored. It only reaches the private no-argument constructor.
   */
  public WakeupComponentBuilder(int i) {
    this();
  }

  private WakeupComponentBuilder() {}

  public final WakeupProviders build() {
    // The default module is stored on the builder, so a second build reuses the same ConfigModule.
    if (configModule == null) {
      this.configModule = new ConfigModule();
    }
    // Throws when appModule was never assigned, before any provider is created.
    Preconditions.checkBuilderRequirement(this.appModule, WakeupModule.class);
    ConfigModule configModule = this.configModule;
    WakeupModule appModule = this.appModule;
    WakeupProviders providers = new WakeupProviders();
    // DoubleCheck calls provideContext on the first get and returns that same instance afterwards.
    providers.context = DoubleCheck.provider((Provider<Context>) appModule::provideContext);
    providers.configApiProvider =
        DoubleCheck.provider(ConfigModule_ProvideConfigApiFactory.create(configModule));
    // Not memoized, so every get calls provideApiKey again.
    providers.taskFactory = (Provider<String>) appModule::provideApiKey;
    providers.idProvider = DoubleCheck.provider((Provider<RegionProvider>) appModule::provideIdentity);
    providers.jobManagerProvider = DoubleCheck.provider((Provider<TaskScheduler>) appModule::provideJobScheduler);
    providers.contentConfigStoreProvider =
        DoubleCheck.provider(ConfigModule_ProvideContentConfigStoreFactory.create(configModule));
    providers.configTransportProvider =
        DoubleCheck.provider(ConfigModule_ProvideConfigTransportFactory.create(configModule));
    Provider<Collection<AnalyticsTransport>> transportsProvider =
        providers.transportsProvider = DoubleCheck.provider((Provider<Collection<AnalyticsTransport>>) appModule::provideTransports);
    // Neither memoized nor stored on providers. It is used only by the manager factory.
    Provider<EncryptedFcmApp> installProvider = appModule::provideSdkHandler;
    Provider<Context> contextProvider = providers.context;
    Provider<ConfigApi> configApiProvider = providers.configApiProvider;
    Provider<String> taskFactory = providers.taskFactory;
    Provider<RegionProvider> idProvider = providers.idProvider;
    Provider<TaskScheduler> jobManagerProvider = providers.jobManagerProvider;
    Provider<ContentConfigStore> contentConfigStoreProvider = providers.contentConfigStoreProvider;
    Provider<ConfigTransport> configTransportProvider = providers.configTransportProvider;
    // Memoized, so every get on this providers object returns the same WakeupManager, built on the
    // first call from the providers above.
    providers.handlerProvider =
        DoubleCheck.provider(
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
