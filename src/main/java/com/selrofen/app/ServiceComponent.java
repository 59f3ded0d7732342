package com.selrofen.app;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Subcomponent built for one Service, which the builder binds as an instance.
 */
@Subcomponent
public abstract class ServiceComponent
    implements dagger.hilt.internal.a {

  @Subcomponent.Builder
  public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.d {

    @Override
    dagger.hilt.android.internal.builders.d a(@BindsInstance Service service);
  }
}
