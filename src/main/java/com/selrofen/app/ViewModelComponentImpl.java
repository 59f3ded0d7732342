/*
 * Gives Hilt a map from view-model class names to providers, from which AppViewModel,
 * WallpapersViewModel and DeactivationViewModel are built on request. Each entry is a
 * SwitchingProvider whose id picks the construction path. None is wrapped in DoubleCheck, so every
 * get() makes a new view model, while the GlanceRepository handed to the first two is the
 * application-wide cached instance.
 */
package com.selrofen.app;

import android.app.Application;

import com.selrofen.app.ui.viewmodel.AppViewModel;
import com.selrofen.data.GlanceRepository;
import com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModel;
import com.google.common.collect.ImmutableMap;

import javax.inject.Provider;

public final class ViewModelComponentImpl extends ViewModelComponent {
  public final SwitchingProvider appViewModelProvider;

  public final SwitchingProvider wallpapersViewModelProvider;

  public final SwitchingProvider deactivationViewModelProvider;

  public ViewModelComponentImpl(
      ApplicationComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
    // The ids 0, 1 and 2 must line up with the cases in SwitchingProvider.get().
    this.appViewModelProvider = new SwitchingProvider<>(appComponent, 0);
    this.wallpapersViewModelProvider = new SwitchingProvider<>(appComponent, 1);
    this.deactivationViewModelProvider = new SwitchingProvider<>(appComponent, 2);
  }

  @Override
  public final java.util.Map<Class<?>, Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
    // Keys are fully qualified class-name strings; each must match its view model's class name
    // exactly, or a lookup for that class finds no provider.
    return dagger.internal.LazyClassKeyMap.<Provider<androidx.lifecycle.ViewModel>>of(ImmutableMap.of("com.selrofen.app.ui.viewmodel.AppViewModel", appViewModelProvider, "com.selrofen.ui.personalPhoto.viewModel.WallpapersViewModel", wallpapersViewModelProvider, "com.selrofen.app.ui.deactivation.presentation.DeactivationViewModel", deactivationViewModelProvider));
  }

  @Override
  public final java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Always empty, so no assisted factory is offered.
    return ImmutableMap.of();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final ApplicationComponent appComponent;

    public final int id;

    public SwitchingProvider(ApplicationComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Only ids 0 to 2 exist; any other id throws AssertionError.
      switch (id) {
        case 0: {
          // Case 0 needs the Application itself rather than a Context; a null from the module
          // throws before the view model is made.
          Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule);
          dagger.internal.Preconditions.checkNotNullFromProvides(application);
          GlanceRepository appRepo = appComponent.repositoryProvider.get();
          return (T) new AppViewModel(application, appRepo);
        }

        case 1: {
          GlanceRepository appRepo2 = appComponent.repositoryProvider.get();
          return (T) new WallpapersViewModel(appRepo2);
        }

        case 2: {
          // Built by DeactivationModule from the Application alone, with no repository.
          return (T) com.selrofen.app.ui.deactivation.DeactivationModule.deactivationViewModel(
              dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));
        }

        default: {
          throw new AssertionError(id);
        }
      }
    }
  }
}
