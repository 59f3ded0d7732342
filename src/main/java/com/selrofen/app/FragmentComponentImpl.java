/*
 * Fragment component whose getHiltInternalFactoryFactory() defers to the activity component given
 * at construction, so the fragment's view models use the same factory source as its activity.
 */
package com.selrofen.app;

public final class FragmentComponentImpl extends FragmentComponent {

  public final ActivityComponentImpl activityComponent;

  public FragmentComponentImpl(ActivityComponentImpl activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public void inject() {
  }

  @Override
  public void injectFragment() {
  }
}
