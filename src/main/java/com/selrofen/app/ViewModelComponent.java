package com.selrofen.app;

import com.selrofen.app.ui.viewmodel.AppViewModelBindings;
import com.selrofen.ui.personalPhoto.viewModel.PersonalPhotoViewModelBindings;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Subcomponent built per ViewModel request. Its modules contribute the app and personal-photo
 * ViewModel bindings, and the builder binds the given handle as an instance.
 */
@Subcomponent(
    modules = {
        AppViewModelBindings.class,
        dagger.hilt.android.internal.lifecycle.e.class,
        PersonalPhotoViewModelBindings.class
    }
)
public abstract class ViewModelComponent implements dagger.hilt.android.internal.lifecycle.c.a,
    dagger.hilt.internal.a {

  @Subcomponent.Builder
  public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.f {

    @Override
    dagger.hilt.android.internal.builders.f a(@BindsInstance androidx.lifecycle.u0 handle);
  }
}
