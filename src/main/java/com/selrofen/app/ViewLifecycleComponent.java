/*
 * Declares the subcomponent implementing Hilt's ViewWithFragmentComponent; its builder binds the
 * View as an instance and returns its own type from view().
 */
package com.selrofen.app;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent
public abstract class ViewLifecycleComponent
    implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {

  @Subcomponent.Builder
  public interface ViewLifecycleComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {

    @Override
    ViewLifecycleComponentBuilder view(@BindsInstance View view);
  }
}
