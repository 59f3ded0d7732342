package com.selrofen.app;

/**
 * Holds the application component used when building the retained component.
 */
public final class ActivityRetainedComponentBuilderImpl
    implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {

  public final ApplicationComponent applicationComponent;

  public ActivityRetainedComponentBuilderImpl(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }
}
