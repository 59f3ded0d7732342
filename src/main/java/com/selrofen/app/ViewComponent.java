/*
 * Declares the Dagger subcomponent for a view; its builder binds the View as an instance and
 * returns its own type from view().
 */
package com.selrofen.app;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent
public abstract class ViewComponent
    implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {

  @Subcomponent.Builder
  public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {

    @Override
    ViewComponentBuilder view(@BindsInstance View view);
  }
}
