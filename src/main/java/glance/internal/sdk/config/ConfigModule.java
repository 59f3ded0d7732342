/*
 * Gives Dagger the SDK's config stores, built lazily over one SharedPreferences. The five-argument
 * constructor records itself in a static field. A module later created with no arguments copies
 * that module's fields and forwards each store request to it, so components share one set of
 * stores. The no-argument constructor must therefore run only after the configured one.
 */
package glance.internal.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.sdk.feature_registry.FeatureRegistry;

import javax.inject.Singleton;

/**
 * Provides the SDK's config: one preferences-backed store serves both ConfigApi and the
 * GlanceConfigStore, and the content config lives in the same preferences file.
 */
@Module
public class ConfigModule {
  public final Context context;
  public final SharedPreferences preferences;
  public final ConfigTransport configTransport;
  public final TaskScheduler taskScheduler;
  public final FeatureRegistry featureRegistry;
  /** The module GlanceSdk configured; a module built with no arguments provides from it. */
  private static ConfigModule configured;
  private final ConfigModule delegate;
  private GlanceConfigStore configStore;
  private ContentConfigStore contentConfigStore;
  private GameConfigStore gameConfigStore;

  public ConfigModule(Context context, SharedPreferences preferences, ConfigTransport configTransport,
      TaskScheduler taskScheduler, FeatureRegistry featureRegistry) {
    this.context = context;
    this.preferences = preferences;
    this.configTransport = configTransport;
    this.taskScheduler = taskScheduler;
    this.featureRegistry = featureRegistry;
    this.delegate = null;
    // A later configured module replaces this one for no-argument modules created after it.
    configured = this;
  }

  /** For component builders that create the module themselves: it serves the SDK's configured stores. */
  public ConfigModule() {
    ConfigModule source = configured;
    if (source == null) {
      throw new IllegalStateException("ConfigModule used before the SDK configured it");
    }
    this.context = source.context;
    this.preferences = source.preferences;
    this.configTransport = source.configTransport;
    this.taskScheduler = source.taskScheduler;
    this.featureRegistry = source.featureRegistry;
    this.delegate = source;
  }

  @Provides
  @Singleton
  public synchronized ConfigApi provideConfigApi() {
    // Forwarding instead of building here keeps one store per configured module. The call takes
    // the delegate's lock, which is what guards its lazy field across forwarding modules.
    if (delegate != null) {
      return delegate.provideConfigApi();
    }
    if (configStore == null) {
      configStore = new PreferencesGlanceConfigStore(preferences);
    }
    return configStore;
  }

  @Provides
  @Singleton
  public synchronized ContentConfigStore provideContentConfigStore() {
    if (delegate != null) {
      return delegate.provideContentConfigStore();
    }
    if (contentConfigStore == null) {
      contentConfigStore = new PreferencesContentConfigStore(preferences);
    }
    return contentConfigStore;
  }

  @Provides
  @Singleton
  public ConfigTransport provideConfigTransport() {
    return configTransport;
  }

  @Provides
  @Singleton
  public synchronized GameConfigStore provideGameCentreConfigStore() {
    if (delegate != null) {
      return delegate.provideGameCentreConfigStore();
    }
    if (gameConfigStore == null) {
      // The lambda reads the preference on each call, so a changed value is seen without
      // rebuilding the store; an absent key means false.
      gameConfigStore = () -> preferences.getBoolean("glance.game.gma.webview.api.enabled", false);
    }
    return gameConfigStore;
  }

  /**
   * Not scoped, so each injection reads the current gpid.
   */
  @Provides
  public String provideGpId() {
    return provideConfigApi().getGpid();
  }
}
