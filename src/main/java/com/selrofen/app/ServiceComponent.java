/*
 * Declares the Dagger subcomponent for services; its builder narrows the return type of service()
 * and binds the Service as an instance for the subcomponent's bindings.
 */
package com.selrofen.app;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent
public abstract class ServiceComponent
    implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {

  @Subcomponent.Builder
  public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    @Override
    ServiceComponentBuilder service(@BindsInstance Service service);
  }
}
