package glance.ui.sdk.activity;

import androidx.lifecycle.i1;

import dagger.MembersInjector;

import glance.render.sdk.config.ConfigValues;

/**
 * Static field setters. Each stores its argument on the activity as given, with no null check.
 */
public final class LanguagesActivityInjector implements MembersInjector<LanguagesActivity> {
  public static void injectConfig(LanguagesActivity instance, ConfigValues config) {
    instance.config = config;
  }

  public static void injectViewModelFactory(LanguagesActivity instance, i1.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
