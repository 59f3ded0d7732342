package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;

import com.selrofen.ui.databinding.ToolbarBinding;

/**
 * View references for the old settings screen: one switch, the title and subtitle texts, a nested
 * SettingsItemBinding for the action row and a toolbar binding.
 */
public final class FragSettingOldBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final COUISwitch toggleSwitch;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final SettingsItemBinding actionBinding;

  @NonNull
  public final ToolbarBinding statusPanel;

  @NonNull
  public final AppCompatTextView subtitleText;

  public FragSettingOldBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final COUISwitch toggleSwitch, @NonNull final AppCompatTextView titleText,
      @NonNull final SettingsItemBinding actionBinding,
      @NonNull final ToolbarBinding statusPanel, @NonNull final AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.actionBinding = actionBinding;
    this.statusPanel = statusPanel;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
