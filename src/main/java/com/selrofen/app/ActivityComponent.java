/*
 * Declares the Dagger subcomponent that lives for one Activity. It combines the fragment and view
 * modules with Hilt's activity modules. It implements every listed injector and entry-point
 * interface, so one component instance answers all of those lookups. Instances come from the
 * nested Builder, which must be given the Activity itself before building.
 */
package com.selrofen.app;

import android.app.Activity;

import com.selrofen.app.ui.AdvancedSettingsEntryPoint;
import com.selrofen.app.ui.CoreActivityEntryPoint;
import com.selrofen.app.ui.EulaPPEntryPoint;
import com.selrofen.app.ui.PrivacySettingsEntryPoint;
import com.selrofen.app.ui.RoutingBaseEntryPoint;
import com.selrofen.app.ui.RoutingEntryPoint;
import com.selrofen.app.ui.SettingEntryPoint;
import com.selrofen.app.ui.SwipeLeftEntryPoint;
import com.selrofen.app.ui.WallpaperMixEntryPoint;
import com.selrofen.app.ui.WallpaperMixPopupEntryPoint;
import com.selrofen.app.ui.WallpaperPreviewEntryPoint;
import com.selrofen.app.ui.deactivation.DeactivationCallback;
import com.selrofen.app.ui.slide.PictorialSlideInjector;
import com.selrofen.ui.personalPhoto.PersonalPhotoEntryPoint;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Every abstract method inherited from these interfaces must be satisfiable from the four modules
 * below or from the parent component's bindings, or Dagger rejects the graph at build time.
 */
@Subcomponent(
    modules = {
      FragmentComponentModule.class,
      ViewComponentModule.class,
      dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class
    })
public abstract class ActivityComponent implements ActivityInjector, FragmentInjector, AdvancedSettingsEntryPoint, EulaPPEntryPoint, CoreActivityEntryPoint, PrivacySettingsEntryPoint, RoutingEntryPoint, RoutingBaseEntryPoint, SettingEntryPoint, SwipeLeftEntryPoint, WallpaperMixEntryPoint, WallpaperMixPopupEntryPoint, WallpaperPreviewEntryPoint, DeactivationCallback, PictorialSlideInjector, PersonalPhotoEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

  @Subcomponent.Builder
  public interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    @Override
    Builder activity(@BindsInstance Activity activity);
  }

}
