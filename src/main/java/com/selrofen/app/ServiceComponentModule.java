/*
 * Registers ServiceComponent as a subcomponent and binds its builder to Hilt's
 * ServiceComponentBuilder type.
 */
package com.selrofen.app;

import dagger.Binds;

@dagger.Module(
    subcomponents = ServiceComponent.class
)
public interface ServiceComponentModule {

  @Binds
  dagger.hilt.android.internal.builders.ServiceComponentBuilder bindServiceComponentBuilder(ServiceComponent.ServiceComponentBuilder serviceComponentBuilder);
}
