package com.selrofen.app;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Subcomponent built for one View, which the builder binds as an instance.
 */
@Subcomponent
public abstract class ViewComponent
    implements dagger.hilt.internal.a {

  @Subcomponent.Builder
  public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.e {

    @Override
    dagger.hilt.android.internal.builders.e a(@BindsInstance View view);
  }
}
