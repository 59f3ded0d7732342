package com.selrofen.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a group row whose switch views sit inside the nested binding.
 */
public final class SettingsGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView actionView;

  public final AppCompatTextView detailView;

  /**
   * Nested binding; its views are reached through inner, never through fields here.
   */
  public final SettingsSwitchBinding inner;

  public final ConstraintLayout panel;

  public final AppCompatTextView titleView;

  public SettingsGroupBinding(final ConstraintLayout rootView,
      final SettingsSwitchBinding inner, final AppCompatTextView actionView,
      final AppCompatTextView detailView, final ConstraintLayout panel,
      final AppCompatTextView titleView) {
    this.rootView = rootView;
    this.inner = inner;
    this.actionView = actionView;
    this.detailView = detailView;
    this.panel = panel;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
