/*
 * Fills a GameFragment's four injected fields from providers. injectMembers asks each provider for
 * a value on every call and assigns it through public static setters, which can also be called
 * without an injector instance. The setters write package-private fields, so this class has to sit
 * in GameFragment's package.
 */
package glance.ui.sdk.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import glance.render.sdk.InterimScreenHelper;
import glance.render.sdk.RecursiveScreenHelper;
import glance.render.sdk.config.ConfigValues;

import javax.inject.Provider;

public final class GameFragment_MembersInjector implements MembersInjector<GameFragment> {
  @Override
  public void injectMembers(GameFragment instance) {
    // The order is web renderer, interim helper, config, then factory; whether each get() returns
    // a new or a shared instance is up to its provider.
    injectWebRenderer(instance, webRendererProvider.get());
    injectRenderer(instance, renderProvider.get());
    injectConfig(instance, configProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private final Provider<RecursiveScreenHelper> webRendererProvider;

  private final Provider<InterimScreenHelper> renderProvider;

  private final Provider<ConfigValues> configProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GameFragment_MembersInjector(
      Provider<RecursiveScreenHelper> webRendererProvider,
      Provider<InterimScreenHelper> renderProvider, Provider<ConfigValues> configProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.webRendererProvider = webRendererProvider;
    this.renderProvider = renderProvider;
    this.configProvider = configProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Assigns the renderHelper field.
   */
  public static void injectRenderer(GameFragment instance, InterimScreenHelper renderer) {
    instance.renderHelper = renderer;
  }

  public static void injectWebRenderer(GameFragment instance, RecursiveScreenHelper webRenderer) {
    instance.webRenderer = webRenderer;
  }

  public static void injectConfig(GameFragment instance, ConfigValues config) {
    instance.config = config;
  }

  public static void injectViewModelFactory(GameFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
