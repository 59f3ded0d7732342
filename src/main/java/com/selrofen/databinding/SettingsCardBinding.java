/*
 * Holds direct references to the views of one settings card layout, so callers reach them without
 * lookups. The instance only stores what the constructor receives and does no inflation or
 * searching of its own. getRoot returns the ConstraintLayout passed in as rootView.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * gestureSettingsView and wallpaperMixSettingsView are plain Views, not text views.
 */
public final class SettingsCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View gestureSettingsView;

  public final View wallpaperMixSettingsView;

  public final AppCompatTextView gestureSettings;

  public final AppCompatTextView wallpaperMixSettings;

  /**
   * Argument order is gestureSettings, gestureSettingsView, wallpaperMixSettings, wallpaperMixSettingsView, unlike the fields.
   */
  public SettingsCardBinding(final ConstraintLayout rootView, final AppCompatTextView gestureSettings,
      final View gestureSettingsView, final AppCompatTextView wallpaperMixSettings, final View wallpaperMixSettingsView) {
    // Each argument is stored as given, with no null checks. Assignment is by name, so the
    // differing argument and field order does no harm here, but callers must follow the
    // constructor's order.
    this.rootView = rootView;
    this.gestureSettings = gestureSettings;
    this.gestureSettingsView = gestureSettingsView;
    this.wallpaperMixSettings = wallpaperMixSettings;
    this.wallpaperMixSettingsView = wallpaperMixSettingsView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
