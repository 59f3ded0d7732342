/*
 * Groups references to the views of a settings section, including a nested SettingsSwitchBinding
 * held in showOnLockscreen. The constructor stores each reference unchanged, and getRoot hands
 * back rootView.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView languagesCategories;

  public final AppCompatTextView resourceDate;

  /**
   * Nested binding; its views are reached through showOnLockscreen, never through fields here.
   */
  public final SettingsSwitchBinding showOnLockscreen;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView checkUpdate;

  /**
   * The parameter order differs from the field order: showOnLockscreen comes second, and
   * contentLayout follows resourceDate. Values are assigned by name, so only callers need to watch
   * the positions.
   */
  public SettingsGroupBinding(final ConstraintLayout rootView,
      final SettingsSwitchBinding showOnLockscreen, final AppCompatTextView languagesCategories,
      final AppCompatTextView resourceDate, final ConstraintLayout contentLayout,
      final AppCompatTextView checkUpdate) {
    this.rootView = rootView;
    this.showOnLockscreen = showOnLockscreen;
    this.languagesCategories = languagesCategories;
    this.resourceDate = resourceDate;
    this.contentLayout = contentLayout;
    this.checkUpdate = checkUpdate;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
