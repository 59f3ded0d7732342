/*
 * Builds a ProfileViewModel from twelve providers. Eleven are resolved and passed to the
 * constructor on every get. The twelfth, the shared preferences provider, is wrapped in
 * DoubleCheck.lazy and injected afterwards through ProfileViewModelMembersInjector. Each get
 * therefore returns a new view model with its own Lazy, which fetches the preferences at most
 * once, on first use.
 */
package glance.ui.sdk.profile.presentation;

import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.internal.DoubleCheck;

import glance.internal.sdk.commons.DeviceInfo;
import glance.internal.sdk.config.ConfigApi;
import glance.sdk.AnalyticsEventSink;
import glance.sdk.GlanceControl;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.bubbles.di.SharedPreferencesProvider;
import glance.ui.sdk.profile.domain.MenuItemRepository;
import glance.ui.sdk.profile.domain.MenuUseCases;
import glance.ui.sdk.profile.domain.ProfileItemRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ProfileViewModelProvider implements Provider
{
  public final Provider<MenuUseCases> menuUseCaseProvider;
  public final Provider<MenuItemRepository> profileRepositoryProvider;
  public final Provider<FeatureRegistry> featureRegistryProvider;
  public final Provider<AnalyticsEventSink> sdkProvider;
  public final Provider<ConfigApi> configApiProvider;
  public final Provider<GlanceControl> rendererProvider;
  public final Provider<ProfileItemRepository> menuItemRepositoryProvider;
  public final Provider<DeviceInfo> commonsProvider;
  public final Provider<Resources> resourcesProvider;
  public final Provider<CoroutineContext> coroutineContextProvider;
  public final Provider<EventBus> analyticsProvider;
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Eleven parameters arrive as raw Provider and are stored in typed fields; only the shared
   * preferences source is taken as its concrete SharedPreferencesProvider class.
   */
  public ProfileViewModelProvider(Provider menuUseCaseProvider, Provider profileRepositoryProvider, Provider featureRegistryProvider, Provider sdkProvider, Provider configApiProvider, Provider rendererProvider, Provider menuItemRepositoryProvider, Provider commonsProvider, Provider resourcesProvider, Provider coroutineContextProvider, Provider analyticsProvider, SharedPreferencesProvider sharedPreferencesProvider)
  {
    this.menuUseCaseProvider = menuUseCaseProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.featureRegistryProvider = featureRegistryProvider;
    this.sdkProvider = sdkProvider;
    this.configApiProvider = configApiProvider;
    this.rendererProvider = rendererProvider;
    this.menuItemRepositoryProvider = menuItemRepositoryProvider;
    this.commonsProvider = commonsProvider;
    this.resourcesProvider = resourcesProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Object get()
  {
    // Arguments are resolved left to right in this call, so an early provider that fails stops the
    // build before later ones are asked.
    ProfileViewModel instance = new ProfileViewModel(menuUseCaseProvider.get(), profileRepositoryProvider.get(), featureRegistryProvider.get(), sdkProvider.get(), configApiProvider.get(), rendererProvider.get(), menuItemRepositoryProvider.get(), commonsProvider.get(), resourcesProvider.get(), coroutineContextProvider.get(), analyticsProvider.get());
    // Preferences are set only after the constructor returns, so code inside ProfileViewModel's
    // constructor cannot see this Lazy. The Lazy also delays reading the preferences until they
    // are first needed.
    ProfileViewModelMembersInjector.injectSharedPreferences(instance, DoubleCheck.lazy(sharedPreferencesProvider));
    return instance;
  }
}
