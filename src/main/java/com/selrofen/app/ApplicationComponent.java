/*
 * Holds the application-wide object graph. Each shared dependency sits behind a SwitchingProvider
 * wrapped in DoubleCheck, so it is built on the first get() and reused after that.
 * NudgeLsHelperHolder, UserLsStateConversionHandler, GlanceActivationHandler and SentryInitializer
 * are instead created afresh on every call. A SwitchingProvider's get() picks one binding by its
 * id and pulls that binding's inputs from sibling providers, so asking for the repository builds
 * the config store, blob store, DAO and database on demand. Every Context and Application comes
 * from the module passed to the constructor.
 */
package com.selrofen.app;

import android.content.Context;

import com.selrofen.activation.ActivationManager;
import com.selrofen.activation.ActivationManagerImpl;
import com.selrofen.activation.api.ActivationApi;
import com.selrofen.app.activation.GlanceActivationHandler;
import com.selrofen.app.di.AppModule;
import com.selrofen.app.lsState.conversion.UserLsStateConversionHandler;
import com.selrofen.broadcast.Type2ToType4Receiver;
import com.selrofen.data.GlanceRepository;
import com.selrofen.data.NudgeLsHelperHolder;
import com.selrofen.data.migration.UserMigrationManager;
import com.selrofen.data.migration.UserMigrationRepository;
import com.selrofen.data.renderlib.RemoteViewsBuilder;
import com.selrofen.data.renderlib.RenderLib;
import com.selrofen.data.service.GlanceApiService;
import com.selrofen.data.store.AppConfigStore;
import com.selrofen.data.store.GlanceDatabase;
import com.selrofen.data.store.WallpaperDao;
import com.selrofen.utils.SentryInitializer;
import com.google.common.collect.ImmutableSet;

import java.util.Optional;

import javax.inject.Provider;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import glance.internal.sdk.commons.AssetBlobStore;
import glance.internal.sdk.config.T2T4Config;
import glance.sdk.PushNudgeHolder;

public final class ApplicationComponent extends AppComponent {
  public final ApplicationComponent applicationComponent = this;

  /**
   * Every Context used below is read from this module through
   * ApplicationContextModule_ProvideContextFactory; ViewModelComponentImpl also reads the
   * Application from it.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Each provider field holds one cached instance; the number given to its SwitchingProvider in
   * the constructor selects the branch of get() that builds it.
   */
  public final Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider;

  public final Provider<ActivationApi> activationApiProvider;

  public final Provider<AppConfigStore> storeProvider;

  public final Provider<AssetBlobStore> sdkCommonsProvider;

  public final Provider<GlanceDatabase> databaseProvider;

  public final Provider<WallpaperDao> storeDaoProvider;

  public final Provider<GlanceRepository> repositoryProvider;

  public final Provider<RemoteViewsBuilder> renderLibProvider;

  public final Provider<PushNudgeHolder> sdkProvider;

  public final Provider<ActivationManager> activationProvider;

  public final Provider<UserMigrationManager> userMigrationManagerProvider;

  /**
   * Only wires providers, so nothing is built yet. Field order here does not matter: a
   * SwitchingProvider reads sibling fields only when get() runs, and that happens after the
   * constructor has assigned them all.
   */
  public ApplicationComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    this.retrofitBuilderProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.activationApiProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    this.storeProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    this.sdkCommonsProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 4));
    this.databaseProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 6));
    this.storeDaoProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 5));
    this.repositoryProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    this.renderLibProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 7));
    this.sdkProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 8));
    this.activationProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 9));
    this.userMigrationManagerProvider =
        DoubleCheck.provider(new SwitchingProvider<>(this, 10));
  }

  @Override
  public final void injectReceiver() {
  }

  @Override
  public final void injectType2ToType4Receiver(Type2ToType4Receiver receiver) {
    // Every receiver gets the same UserMigrationManager, built once by case 10.
    receiver.userMigrationManager = userMigrationManagerProvider.get();
  }

  @Override
  public final NudgeLsHelperHolder getHelper() {
    // A new holder on each call, but every holder wraps the same cached PushNudgeHolder from case
    // 8.
    return new NudgeLsHelperHolder(sdkProvider.get());
  }

  @Override
  public final void injectApplication(GlanceApplication glanceApplication) {
    // Sets a new SentryInitializer on each call and touches no other field.
    glanceApplication.sentryInitializer = new SentryInitializer();
  }

  @Override
  public final RenderLib getRenderLib() {
    // Returns the cached RemoteViewsBuilder from case 7, typed as RenderLib.
    return renderLibProvider.get();
  }

  @Override
  public final ImmutableSet<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  @Override
  public final GlanceRepository getAppEntryPoint() {
    // Returns the single repository instance built by case 2.
    return repositoryProvider.get();
  }

  @Override
  public final void injectService() {
  }

  @Override
  public final UserLsStateConversionHandler userLsStateConversionHandler() {
    // A new handler on each call, built on the application Context.
    return new UserLsStateConversionHandler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  @Override
  public final GlanceActivationHandler getActivationHandler() {
    // A new handler on each call, but all of them share one cached ActivationApi, so its Retrofit
    // client is set up once.
    return new GlanceActivationHandler(activationApiProvider.get());
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on each call, all bound to this component, so every retained component sees
    // the same singletons.
    return new ActivityRetainedComponentBuilderImpl(applicationComponent);
  }

  /**
   * Builds the one binding its id selects. The constructor wraps each of its SwitchingProviders in
   * DoubleCheck, so for those, get() runs at most once per id on a given component.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final ApplicationComponent applicationComponent;

    public final int id;

    public SwitchingProvider(ApplicationComponent applicationComponent, int id) {
      this.applicationComponent = applicationComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      ApplicationComponent applicationComponent = this.applicationComponent;
      int id = this.id;
      // Ids: 0 ActivationApi, 1 retrofit builder, 2 GlanceRepository, 3 AppConfigStore, 4
      // AssetBlobStore, 5 WallpaperDao, 6 GlanceDatabase, 7 RemoteViewsBuilder, 8 PushNudgeHolder,
      // 9 ActivationManager, 10 UserMigrationManager.
      switch (id) {
        // Combines the cached Retrofit builder with a URL derived from the Context. If either
        // AppModule method returns null, checkNotNullFromProvides throws NullPointerException so
        // that null is never cached.
        case 0: {
          retrofit2.Retrofit.Builder retrofitBuilder = applicationComponent.retrofitBuilderProvider.get();
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
          com.selrofen.di.AppModule appModule = com.selrofen.di.AppModule.INSTANCE;
          String cloudControlUrl = appModule.provideCloudControlUrl(context);
          Preconditions.checkNotNullFromProvides(cloudControlUrl);
          ActivationApi activationApi = appModule.provideActivationApiClient(retrofitBuilder, cloudControlUrl);
          Preconditions.checkNotNullFromProvides(activationApi);
          return (T) activationApi;
        }

        case 1: {
          retrofit2.Retrofit.Builder retrofitBuilder = com.selrofen.di.AppModule.INSTANCE.provideRetrofitBuilder();
          Preconditions.checkNotNullFromProvides(retrofitBuilder);
          return (T) retrofitBuilder;
        }

        // Builds the repository in two steps. provideWallpaperHelper in
        // com.selrofen.app.di.AppModule makes a first GlanceRepository. That repository is wrapped
        // in Optional and passed, with the same stores, to the provideWallpaperHelper overload in
        // com.selrofen.di.AppModule. Only that second result is returned and cached.
        case 2: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
          Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
          AppConfigStore appConfigStore = applicationComponent.storeProvider.get();
          AssetBlobStore assetBlobStore = applicationComponent.sdkCommonsProvider.get();
          // Asking for the DAO runs case 5, which first runs case 6 for the database if the
          // database was never requested before.
          WallpaperDao storeDao = applicationComponent.storeDaoProvider.get();
          GlanceRepository clientRepo = AppModule.INSTANCE.provideWallpaperHelper(context2, appConfigStore, assetBlobStore, storeDao);
          Preconditions.checkNotNullFromProvides(clientRepo);
          Optional optional = Optional.of(clientRepo);
          // These reads return the same instances as above, since each provider is cached.
          AppConfigStore appConfigStore2 = applicationComponent.storeProvider.get();
          AssetBlobStore assetBlobStore2 = applicationComponent.sdkCommonsProvider.get();
          WallpaperDao storeDao2 = applicationComponent.storeDaoProvider.get();
          GlanceRepository provideWallpaperRepo = com.selrofen.di.AppModule.INSTANCE.provideWallpaperHelper(context, optional, appConfigStore2, assetBlobStore2, storeDao2);
          Preconditions.checkNotNullFromProvides(provideWallpaperRepo);
          return (T) provideWallpaperRepo;
        }

        // Cases 3, 4 and 6 are leaves that need only the application Context.
        case 3: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
          AppConfigStore appConfigStore = com.selrofen.di.AppModule.INSTANCE.provideAppConfigStore(context);
          Preconditions.checkNotNullFromProvides(appConfigStore);
          return (T) appConfigStore;
        }

        case 4: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
          AssetBlobStore assetBlobStore = com.selrofen.di.AppModule.INSTANCE.provideAssetBlobStore(context);
          Preconditions.checkNotNullFromProvides(assetBlobStore);
          return (T) assetBlobStore;
        }

        // Reuses the cached database, so every caller shares one DAO from one GlanceDatabase.
        case 5: {
          GlanceDatabase database = applicationComponent.databaseProvider.get();
          WallpaperDao storeDao = com.selrofen.di.AppModule.INSTANCE.provideWallpaperDao(database);
          Preconditions.checkNotNullFromProvides(storeDao);
          return (T) storeDao;
        }

        case 6: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
          GlanceDatabase database = com.selrofen.di.AppModule.INSTANCE.provideDatabase(context);
          Preconditions.checkNotNullFromProvides(database);
          return (T) database;
        }

        case 7: {
          return (T) new RemoteViewsBuilder();
        }

        case 8: {
          // Calls the imported com.selrofen.app.di.AppModule, like the first step of case 2,
          // whereas cases 0, 1 and 3 to 6 use com.selrofen.di.AppModule.
          PushNudgeHolder pushNudgeHolder = AppModule.INSTANCE.providePushNudgeHolder();
          Preconditions.checkNotNullFromProvides(pushNudgeHolder);
          return (T) pushNudgeHolder;
        }

        case 9: {
          // Built straight from the Context; activationProvider caches it like the rest.
          return (T) new ActivationManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
        }

        case 10: {
          // The repository and API service are created only when this case runs, which is once per
          // component through the cached provider. The T2T4Config sits behind DoubleCheck.lazy, so
          // it is built with true only when the manager first asks for it, and it is reused after
          // that.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
          return (T) new UserMigrationManager(context, DoubleCheck.lazy((Provider<T2T4Config>) () -> new T2T4Config(true)),
              new UserMigrationRepository(context), new GlanceApiService());
        }

        // Reached only for an id outside 0 to 10, which the constructor never passes; the id
        // becomes the error's message.
        default: {
          throw new AssertionError(id);
        }
      }
    }
  }
}
