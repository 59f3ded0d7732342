/*
 * Registers FragmentComponent as a subcomponent and binds its builder to Hilt's
 * FragmentComponentBuilder type.
 */
package com.selrofen.app;

import dagger.Binds;

@dagger.Module(
    subcomponents = FragmentComponent.class
)
public interface FragmentComponentModule {

  @Binds
  dagger.hilt.android.internal.builders.FragmentComponentBuilder bindFragmentComponentBuilder(FragmentComponent.FragmentComponentBuilder fragmentComponentBuilder);
}
