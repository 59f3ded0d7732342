/*
 * Builds an ActivityComponentImpl from the application and retained components given at
 * construction, plus an Activity set through activity(), which must be called before build().
 */
package com.selrofen.app;

import android.app.Activity;

import java.util.Objects;

public final class ActivityComponentBuilderImpl
    implements ActivityComponent.Builder {

  public final ApplicationComponent applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedImpl;

  public Activity activity;

  public ActivityComponentBuilderImpl(ApplicationComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedImpl) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public ActivityComponentBuilderImpl activity(Activity activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponentImpl build() {
    // build() throws IllegalStateException if activity() was never called, while activity() itself
    // rejects null at once with a NullPointerException.
    dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(applicationComponent, activityRetainedImpl, activity);
  }
}
