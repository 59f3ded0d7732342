/*
 * Each instance hands out activity component builders carrying its application component and
 * itself, and obtains the retained lifecycle lazily through a caching provider.
 */
package com.selrofen.app;

import javax.inject.Provider;

/**
 * Activity-retained component that hands out activity component builders
 * and the retained lifecycle.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {

  /**
   * Alias of this, passed into each new builder so the activity components it builds point back at
   * this retained component.
   */
  public final ActivityRetainedComponentImpl selfReference = this;
  public final ApplicationComponent singletonComponent;
  public final Provider componentManagerProvider;

  public ActivityRetainedComponentImpl(ApplicationComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // DoubleCheck caches the first value from ComponentManagerProvider, so every
    // getActivityRetainedLifecycle() call on this instance returns the same lifecycle object.
    componentManagerProvider = dagger.internal.DoubleCheck.provider(new ComponentManagerProvider<>());
  }

  @Override
  public ActivityComponentBuilderImpl activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(singletonComponent, selfReference);
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (dagger.hilt.android.ActivityRetainedLifecycle) componentManagerProvider.get();
  }

  public static final class ComponentManagerProvider<T> implements Provider<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The unchecked cast to T holds only while callers request the lifecycle type, as
      // getActivityRetainedLifecycle() does.
      return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
  }
}
