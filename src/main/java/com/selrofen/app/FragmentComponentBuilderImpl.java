package com.selrofen.app;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class FragmentComponentBuilderImpl
    implements FragmentComponent.FragmentComponentBuilder {

  public final LockscreenState2 activityComponent;

  public Fragment fragment;

  /**
   * The application and retained components are accepted, but only the activity component is kept.
   */
  public FragmentComponentBuilderImpl(
      ApplicationComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      LockscreenState2 activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public dagger.hilt.android.internal.builders.c a(Fragment fragment) {
    // A null fragment fails here, where it is set.
    Objects.requireNonNull(fragment);
    this.fragment = fragment;
    return this;
  }

  public FragmentComponentImpl build() {
    dagger.internal.e.a(Fragment.class, fragment);
    // The new fragment component shares the activity component held by this builder.
    return new FragmentComponentImpl(activityComponent);
  }
}
