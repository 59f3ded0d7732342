/*
 * Builds an EventStore from thirteen injected providers each time get is called. get takes one
 * value from each of the first twelve providers in a fixed order and passes them to the EventStore
 * constructor. It then assigns the value from the thirteenth provider to the new store's transport
 * field before returning the store. Nothing is cached, so every call yields a new EventStore.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.content.sdk.AnalyticsCallbacks;
import glance.internal.content.sdk.store.ContentStore;
import glance.internal.content.sdk.store.LanguageStore;
import glance.internal.content.sdk.store.room.games.repository.GamesRepository;
import glance.internal.content.sdk.store.room.glance.repository.GlanceDao;
import glance.internal.content.sdk.store.room.glance.repository.GlanceRepository;
import glance.internal.content.sdk.transport.TransportImpl;
import glance.internal.sdk.commons.AssetBlobStore;
import glance.internal.sdk.commons.CommonsHandler;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ContentConfigStore;

import javax.inject.Provider;

public final class ContentManagerProvider implements Provider {
   public final Provider<Context> contextProvider;
   /**
    * Supplies the GlanceDao that the EventStore receives as its second constructor argument.
    */
   public final Provider<GlanceDao> repositoryProvider;
   public final Provider<ContentStore> storeProvider;
   /**
    * Supplies the AssetBlobStore, the fourth constructor argument, whatever the field name
    * suggests.
    */
   public final Provider<AssetBlobStore> commonsProvider;
   public final Provider<CommonsHandler> commonsHandlerProvider;
   public final Provider<ContentConfigStore> configStoreProvider;
   public final Provider<SessionManager> sessionProvider;
   /**
    * Supplies the AnalyticsCallbacks that become the eighth constructor argument.
    */
   public final Provider<AnalyticsCallbacks> contentSdkProvider;
   public final Provider<GamesRepository> gamesRepositoryProvider;
   public final Provider<ConfigApi> configApiProvider;
   public final Provider<GlanceRepository> glanceRepositoryProvider;
   public final Provider<LanguageStore> languageStoreProvider;
   /**
    * The only provider not used as a constructor argument; its value is assigned to the store's
    * transport field after construction.
    */
   public final Provider<TransportImpl> transportProvider;

   public ContentManagerProvider(Provider<Context> contextProvider, Provider<GlanceDao> repositoryProvider, Provider<ContentStore> storeProvider, Provider<AssetBlobStore> commonsProvider, Provider<CommonsHandler> commonsHandlerProvider, Provider<ContentConfigStore> configStoreProvider, Provider<SessionManager> sessionProvider, Provider<AnalyticsCallbacks> contentSdkProvider, Provider<GamesRepository> gamesRepositoryProvider, Provider<ConfigApi> configApiProvider, Provider<GlanceRepository> glanceRepositoryProvider, Provider<LanguageStore> languageStoreProvider, Provider<TransportImpl> transportProvider) {
      this.contextProvider = contextProvider;
      this.repositoryProvider = repositoryProvider;
      this.storeProvider = storeProvider;
      this.commonsProvider = commonsProvider;
      this.commonsHandlerProvider = commonsHandlerProvider;
      this.configStoreProvider = configStoreProvider;
      this.sessionProvider = sessionProvider;
      this.contentSdkProvider = contentSdkProvider;
      this.gamesRepositoryProvider = gamesRepositoryProvider;
      this.configApiProvider = configApiProvider;
      this.glanceRepositoryProvider = glanceRepositoryProvider;
      this.languageStoreProvider = languageStoreProvider;
      this.transportProvider = transportProvider;
   }

   @Override
   public final Object get() {
      // Each of these providers is asked exactly once per get call, in declaration order, before
      // the store is built.
      Context context = this.contextProvider.get();
      GlanceDao glanceDao = this.repositoryProvider.get();
      ContentStore contentStore = this.storeProvider.get();
      AssetBlobStore assetBlobStore = this.commonsProvider.get();
      CommonsHandler commonsHandler = this.commonsHandlerProvider.get();
      ContentConfigStore configStore = this.configStoreProvider.get();
      SessionManager sessionManager = this.sessionProvider.get();
      AnalyticsCallbacks analyticsCallbacks = this.contentSdkProvider.get();
      GamesRepository gamesRepository = this.gamesRepositoryProvider.get();
      ConfigApi configApi = this.configApiProvider.get();
      GlanceRepository glanceRepository = this.glanceRepositoryProvider.get();
      LanguageStore languageStore = this.languageStoreProvider.get();
      // The argument order must match the EventStore constructor's parameter list; keep the two in
      // step when adding a dependency.
      EventStore eventStore = new EventStore(context, glanceDao, contentStore, assetBlobStore, commonsHandler, configStore, sessionManager, analyticsCallbacks, gamesRepository, configApi, glanceRepository, languageStore);
      // Assigned after construction, so the transport from this provider is not available to the
      // EventStore constructor.
      eventStore.transport = this.transportProvider.get();
      return eventStore;
   }
}
