/*
 * Holds a settings screen's views under a CoordinatorLayout root: two COUI switches, two text
 * views and a nested toolbar binding. There is no inflate or bind here, so the caller finds each
 * view and passes it in the constructor's order. toggleSwitch and secondToggle share a type, so
 * only their position tells them apart.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;

import com.selrofen.ui.databinding.ToolbarBinding;

public final class AdvancedSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final COUISwitch toggleSwitch;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ToolbarBinding statusPanel;

  @NonNull
  public final COUISwitch secondToggle;

  @NonNull
  public final AppCompatTextView subtitleText;

  public AdvancedSettingsBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final COUISwitch toggleSwitch, @NonNull final AppCompatTextView titleText,
      @NonNull final ToolbarBinding statusPanel, @NonNull final COUISwitch secondToggle,
      @NonNull final AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.statusPanel = statusPanel;
    this.secondToggle = secondToggle;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
