/*
 * Declares the subcomponent that builds view models: its builder binds a SavedStateHandle
 * instance, and the listed modules supply the view-model bindings, including Hilt's view-model
 * module. Through ViewModelFactoriesEntryPoint, Hilt's factory reads those bindings to create each
 * view model.
 */
package com.selrofen.app;

import com.selrofen.app.ui.viewmodel.AppViewModelBindings;
import com.selrofen.ui.personalPhoto.viewModel.PersonalPhotoViewModelBindings;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent(
    modules = {
        AppViewModelBindings.class,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        PersonalPhotoViewModelBindings.class
    }
)
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent {

  @Subcomponent.Builder
  public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    @Override
    ViewModelComponentBuilder savedStateHandle(@BindsInstance androidx.lifecycle.SavedStateHandle handle);
  }
}
