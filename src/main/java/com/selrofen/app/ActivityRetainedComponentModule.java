/*
 * Registers ActivityRetainedComponent as a subcomponent of the including component and binds its
 * Builder to Hilt's ActivityRetainedComponentBuilder type.
 */
package com.selrofen.app;

import dagger.Binds;
import dagger.Module;

@Module(subcomponents = ActivityRetainedComponent.class)
public interface ActivityRetainedComponentModule {

  @Binds
  dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bindActivityRetainedBuilder(
      ActivityRetainedComponent.Builder builder);
}
