/*
 * Declares the Dagger subcomponent that Hilt keeps across an activity's configuration changes. It
 * includes the view-model name providers, ViewModelComponentModule and ActivityComponentModule, so
 * each ActivityComponent is built as its child. Its Builder takes no arguments because the
 * component needs no seed instance.
 */
package com.selrofen.app;

import com.selrofen.app.ui.viewmodel.AppViewModelNameProvider;
import com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModelNameProvider;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
      AppViewModelNameProvider.class,
      ActivityComponentModule.class,
      ViewModelComponentModule.class,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      WallpapersViewModelNameProvider.class
    })
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {

  @Subcomponent.Builder
  public interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {}


}
