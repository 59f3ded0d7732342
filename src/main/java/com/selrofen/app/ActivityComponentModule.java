/*
 * Registers ActivityComponent as a subcomponent and lets its Builder be requested as Hilt's
 * ActivityComponentBuilder.
 */
package com.selrofen.app;

import dagger.Binds;
import dagger.Module;

@Module(
    subcomponents = ActivityComponent.class
)
public interface ActivityComponentModule {

  @Binds
  dagger.hilt.android.internal.builders.ActivityComponentBuilder bindActivityBuilder(
      ActivityComponent.Builder builder);
}
