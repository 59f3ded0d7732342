/*
 * Declares the Dagger subcomponent for a fragment, installing ViewLifecycleComponentModule so view
 * components can sit beneath it; its builder narrows the return type of fragment() and binds the
 * Fragment as an instance.
 */
package com.selrofen.app;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent(modules = ViewLifecycleComponentModule.class)
public abstract class FragmentComponent
    implements FragmentInjector, dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

  @Subcomponent.Builder
  public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    @Override
    FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
  }
}
