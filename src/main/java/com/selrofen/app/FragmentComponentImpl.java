package com.selrofen.app;

/**
 * Fragment component backed by the activity component it receives when built.
 */
public final class FragmentComponentImpl extends FragmentComponent {

  public final LockscreenState2 activityComponent;

  public FragmentComponentImpl(LockscreenState2 activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.a.d a() {
    // Delegates to the owning activity component.
    return activityComponent.a();
  }

  @Override
  public void inject() {
  }
}
