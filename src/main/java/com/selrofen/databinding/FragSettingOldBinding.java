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
  public final COUISwitch turnOnSwitch;

  @NonNull
  public final AppCompatTextView checkUpdates;

  @NonNull
  public final SettingsItemBinding settingsItem;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView glanceTurnOnSubtitle;

  public FragSettingOldBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final COUISwitch turnOnSwitch, @NonNull final AppCompatTextView checkUpdates,
      @NonNull final SettingsItemBinding settingsItem,
      @NonNull final ToolbarBinding toolbar, @NonNull final AppCompatTextView glanceTurnOnSubtitle) {
    this.rootView = rootView;
    this.turnOnSwitch = turnOnSwitch;
    this.checkUpdates = checkUpdates;
    this.settingsItem = settingsItem;
    this.toolbar = toolbar;
    this.glanceTurnOnSubtitle = glanceTurnOnSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
