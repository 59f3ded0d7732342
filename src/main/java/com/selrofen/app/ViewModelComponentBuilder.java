/*
 * Collects the SavedStateHandle and lifecycle for one view model and builds a
 * ViewModelComponentImpl tied to the application and retained components given at construction.
 */
package com.selrofen.app;

import java.util.Objects;

public final class ViewModelComponentBuilder implements ViewModelComponent.ViewModelComponentBuilder {
  /**
   * Set by savedStateHandle(); build() fails while it is still null.
   */
  public androidx.lifecycle.SavedStateHandle viewModelStoreOwner;

  public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

  public final ApplicationComponent appComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ViewModelComponentBuilder(
      ApplicationComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
    this.appComponent = appComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public final ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle viewModelStoreOwner) {
    // Null is rejected here with NullPointerException, so through this setter the handle can only
    // stay unset, never become null.
    Objects.requireNonNull(viewModelStoreOwner);
    this.viewModelStoreOwner = viewModelStoreOwner;
    return this;
  }

  @Override
  public final ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
    return this;
  }

  @Override
  public final ViewModelComponentImpl build() {
    // Throws IllegalStateException if savedStateHandle() was never called.
    dagger.internal.Preconditions.checkBuilderRequirement(viewModelStoreOwner, androidx.lifecycle.SavedStateHandle.class);
    return new ViewModelComponentImpl(appComponent, activityRetainedComponent);
  }
}
