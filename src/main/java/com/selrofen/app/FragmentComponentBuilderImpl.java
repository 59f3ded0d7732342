/*
 * Builder for FragmentComponentImpl: fragment() stores a non-null fragment, and build() throws
 * IllegalStateException if none was set, otherwise creating a FragmentComponentImpl tied to the
 * activity component passed to the constructor.
 */
package com.selrofen.app;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class FragmentComponentBuilderImpl
    implements FragmentComponent.FragmentComponentBuilder {

  public final ActivityComponentImpl activityComponent;

  public Fragment fragment;

  public FragmentComponentBuilderImpl(
      ApplicationComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilderImpl fragment(Fragment fragment) {
    Objects.requireNonNull(fragment);
    this.fragment = fragment;
    return this;
  }

  @Override
  public FragmentComponentImpl build() {
    dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(activityComponent);
  }
}
