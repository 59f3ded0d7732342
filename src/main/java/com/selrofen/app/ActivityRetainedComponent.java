package com.selrofen.app;

import com.selrofen.app.ui.viewmodel.AppViewModelNameProvider;
import com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModelNameProvider;

import dagger.Subcomponent;

/**
 * Sits between the application and activity components. It installs the view-model name modules
 * and, through its modules, declares the activity and view-model children.
 */
@Subcomponent(
    modules = {
      AppViewModelNameProvider.class,
      ActivityComponentModule.class,
      ViewModelComponentModule.class,
      dagger.hilt.android.internal.managers.h.class,
      WallpapersViewModelNameProvider.class
    })
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.b, dagger.hilt.android.internal.managers.a.a_2, dagger.hilt.android.internal.managers.c.c_2, dagger.hilt.internal.a {

  @Subcomponent.Builder
  public interface Builder extends dagger.hilt.android.internal.builders.b {}


}
