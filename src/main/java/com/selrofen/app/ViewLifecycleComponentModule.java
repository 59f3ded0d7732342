/*
 * Registers ViewLifecycleComponent as a subcomponent and binds its builder to Hilt's
 * ViewWithFragmentComponentBuilder type.
 */
package com.selrofen.app;

import dagger.Binds;

@dagger.Module(
    subcomponents = ViewLifecycleComponent.class
)
public interface ViewLifecycleComponentModule {

  @Binds
  dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bindViewLifecycleBuilder(ViewLifecycleComponent.ViewLifecycleComponentBuilder viewLifecycleComponentBuilder);
}
