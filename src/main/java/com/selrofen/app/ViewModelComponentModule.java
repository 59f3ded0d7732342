/*
 * Registers ViewModelComponent as a subcomponent and binds its builder to Hilt's
 * ViewModelComponentBuilder type.
 */
package com.selrofen.app;

import dagger.Binds;

@dagger.Module(
    subcomponents = ViewModelComponent.class
)
public interface ViewModelComponentModule {

  @Binds
  dagger.hilt.android.internal.builders.ViewModelComponentBuilder bindViewModelBuilder(ViewModelComponent.ViewModelComponentBuilder viewModelComponentBuilder);
}
