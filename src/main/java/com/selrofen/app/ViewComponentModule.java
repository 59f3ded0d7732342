/*
 * Registers ViewComponent as a subcomponent and exposes its builder as Hilt's
 * ViewComponentBuilder.
 */
package com.selrofen.app;

import dagger.Binds;

@dagger.Module(
    subcomponents = ViewComponent.class
)
public interface ViewComponentModule {

  @Binds
  dagger.hilt.android.internal.builders.ViewComponentBuilder bindViewBuilder(ViewComponent.ViewComponentBuilder viewComponentBuilder);
}
