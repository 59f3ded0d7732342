/*
 * Hilt activity component that hands out a view-model factory and fragment component builders,
 * passing down the application and retained components it was built with. The inject hooks and
 * onDeactivationReady all have empty bodies, so calling them has no effect.
 */
package com.selrofen.app;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * Per-activity component. The screens' inject hooks take no argument and have no fields to set
 * here; view models come from the factory over the retained component's view-model builder.
 */
public final class ActivityComponentImpl extends ActivityComponent {
  /**
   * These three references go to every builder made here, so fragments and view models reach the
   * same application and retained components.
   */
  public final ApplicationComponent applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final Activity activity;

  public ActivityComponentImpl(ApplicationComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activity = activity;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The three class names mark the view models Hilt builds for this activity. Their instances
    // come from the component that ViewModelComponentBuilder makes over the application and
    // retained components.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        dagger.internal.LazyClassKeyMap.<Boolean>of(ImmutableMap.of(
            "com.selrofen.app.ui.viewmodel.AppViewModel", true,
            "com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModel", true,
            "com.selrofen.app.ui.deactivation.presentation.DeactivationViewModel", true)),
        new ViewModelComponentBuilder(applicationComponent, activityRetainedComponent));
  }

  @Override
  public FragmentComponentBuilderImpl fragmentComponentBuilder() {
    // Passes itself so that fragment components can reach this activity's scope.
    return new FragmentComponentBuilderImpl(applicationComponent, activityRetainedComponent, this);
  }

  @Override public void injectActivity() {}
  @Override public void injectFragment() {}
  @Override public void inject() {}
  @Override public void injectAdvancedSettings() {}
  @Override public void injectEulaPP() {}
  @Override public void injectCoreActivity() {}
  @Override public void injectPrivacySettings() {}
  @Override public void injectVendorRouting() {}
  @Override public void injectRoutingBase() {}
  @Override public void injectSetting() {}
  @Override public void injectSwipeLeft() {}
  @Override public void injectWallpaperMix() {}
  @Override public void injectWallpaperMixPopup() {}
  @Override public void injectWallpaperPreview() {}
  @Override public void onDeactivationReady() {}
  @Override public void injectPersonalPhoto() {}
}
