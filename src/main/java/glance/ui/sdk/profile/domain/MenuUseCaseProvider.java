/*
 * Creates a MenuUseCaseImpl from ten injected providers, resolving each one on every get in the
 * order of the constructor's parameters. Nothing is cached, so each get returns a new use case and
 * re-requests every dependency. A caller that wants one shared instance has to wrap this provider,
 * for example in DoubleCheck. Unlike the onboarding providers, get passes its result on without a
 * null check.
 */
package glance.ui.sdk.profile.domain;

import android.content.Context;
import android.content.res.Resources;

import glance.internal.sdk.config.ConfigApi;
import glance.render.sdk.InterimScreenHelper;
import glance.render.sdk.config.RenderConfig;
import glance.sdk.AnalyticsEventSink;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.utils.UiUtils;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class MenuUseCaseProvider implements Provider
{
  public final Provider<Context> contextProvider;
  public final Provider<Resources> resourcesProvider;
  public final Provider<RenderConfig> configProvider;
  public final Provider<FeatureRegistry> featureRegistryProvider;
  public final Provider<ConfigApi> configApiProvider;
  public final Provider<InterimScreenHelper> rendererProvider;
  public final Provider<UiUtils> utilsProvider;
  public final Provider<AnalyticsEventSink> sdkProvider;
  public final Provider<MenuItemRepository> menuItemRepositoryProvider;
  public final Provider<CoroutineContext> coroutineContextProvider;

  /**
   * Each argument is only stored; no provider is called here, so building this object does no work
   * until get.
   */
  public MenuUseCaseProvider(Provider<Context> contextProvider, Provider<Resources> resourcesProvider, Provider<RenderConfig> configProvider, Provider<FeatureRegistry> featureRegistryProvider, Provider<ConfigApi> configApiProvider, Provider<InterimScreenHelper> rendererProvider, Provider<UiUtils> utilsProvider, Provider<AnalyticsEventSink> sdkProvider, Provider<MenuItemRepository> menuItemRepositoryProvider, Provider<CoroutineContext> coroutineContextProvider)
  {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.configProvider = configProvider;
    this.featureRegistryProvider = featureRegistryProvider;
    this.configApiProvider = configApiProvider;
    this.rendererProvider = rendererProvider;
    this.utilsProvider = utilsProvider;
    this.sdkProvider = sdkProvider;
    this.menuItemRepositoryProvider = menuItemRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public Object get()
  {
    // Providers are called left to right, so a failure in an early one, such as contextProvider,
    // stops the build before later dependencies are requested.
    return new MenuUseCaseImpl(contextProvider.get(), resourcesProvider.get(), configProvider.get(), featureRegistryProvider.get(), configApiProvider.get(), rendererProvider.get(), utilsProvider.get(), sdkProvider.get(), menuItemRepositoryProvider.get(), coroutineContextProvider.get());
  }
}
