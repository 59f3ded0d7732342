package com.selrofen.app;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Fragment-level subcomponent. Installing the view-lifecycle module makes ViewLifecycleComponent a
 * child of it.
 */
@Subcomponent(modules = ViewLifecycleComponentModule.class)
public abstract class FragmentComponent
    implements FragmentInjector, dagger.hilt.android.components.c, dagger.hilt.android.internal.lifecycle.a.c,
        dagger.hilt.internal.a {

  @Subcomponent.Builder
  public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.c {

    @Override
    dagger.hilt.android.internal.builders.c a(@BindsInstance Fragment fragment);
  }
}
