package com.selrofen.app;

import java.util.Objects;

/**
 * Builder for the view-model component. The store owner must be set through a before e is called.
 */
public final class ViewModelComponentBuilder implements ViewModelComponent.Builder {
  public androidx.lifecycle.u0 viewModelStoreOwner;

  public final ApplicationComponent appComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ViewModelComponentBuilder(
      ApplicationComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
    this.appComponent = appComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public final dagger.hilt.android.internal.builders.f a(androidx.lifecycle.u0 viewModelStoreOwner) {
    // A null owner fails here rather than later in e.
    Objects.requireNonNull(viewModelStoreOwner);
    this.viewModelStoreOwner = viewModelStoreOwner;
    return this;
  }

  @Override
  public final ViewModelComponentImpl e() {
    dagger.internal.e.a(androidx.lifecycle.u0.class, viewModelStoreOwner);
    // The new component gets the application and activity-retained components but not the store
    // owner.
    return new ViewModelComponentImpl(appComponent, activityRetainedComponent);
  }
}
