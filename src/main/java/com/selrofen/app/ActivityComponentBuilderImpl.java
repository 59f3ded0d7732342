package com.selrofen.app;

import android.app.Activity;

import java.util.Objects;

/**
 * Builder for the per-activity component. Each component it builds shares the application and
 * retained components given here.
 */
public final class ActivityComponentBuilderImpl
    implements ActivityComponent.ActivityComponentBuilder {

  public final ApplicationComponent applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public Activity activity;

  public ActivityComponentBuilderImpl(ApplicationComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public dagger.hilt.android.internal.builders.a a(Activity activity) {
    // A null activity fails here, where it is set, rather than later in build().
    Objects.requireNonNull(activity);
    this.activity = activity;
    return this;
  }

  public LockscreenState2 build() {
    dagger.internal.e.a(Activity.class, activity);
    return new LockscreenState2(applicationComponent, activityRetainedImpl);
  }
}
