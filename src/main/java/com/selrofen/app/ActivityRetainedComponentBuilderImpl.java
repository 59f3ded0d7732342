/*
 * Collects the SavedStateHandleHolder that must be supplied before an
 * ActivityRetainedComponentImpl can be built for the application component given at construction.
 */
package com.selrofen.app;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedComponentBuilderImpl
    implements ActivityRetainedComponent.Builder {

  public final ApplicationComponent applicationComponent;

  public SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedComponentBuilderImpl(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
    // checkNotNull rejects a null holder here with a NullPointerException, so the failure shows at
    // the call rather than at build time.
    this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
    return this;
  }

  @Override
  public ActivityRetainedComponentImpl build() {
    // Throws IllegalStateException unless savedStateHandleHolder() was called first; the new
    // component receives the application component.
    dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new ActivityRetainedComponentImpl(applicationComponent);
  }
}
