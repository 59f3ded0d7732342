/*
 * Fills the languages screen's config and view-model factory fields. It has no providers and reads
 * the config store from the UI SDK's static injector each time injectMembers runs, and the static
 * setters let either field be set directly.
 */
package glance.ui.sdk.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import glance.render.sdk.config.ConfigValues;
import glance.ui.sdk.SdkInjector;

public final class LanguagesActivityInjector implements MembersInjector<LanguagesActivity> {
  /** Fills the activity from the UI SDK's graph: its config store and a plain view-model factory. */
  @Override
  public void injectMembers(LanguagesActivity instance) {
    injectConfig(instance, SdkInjector.getInjector().getConfigValues());
    injectViewModelFactory(instance, new ViewModelProvider.NewInstanceFactory());
  }

  public static void injectConfig(LanguagesActivity instance, ConfigValues config) {
    instance.config = config;
  }

  public static void injectViewModelFactory(LanguagesActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
