package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;

import com.selrofen.ui.databinding.ToolbarBinding;

/**
 * View references for the new settings screen. It has nested bindings for the options, card and
 * group sections, plus a toolbar binding.
 */
public final class FragSettingNewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final COUISwitch toggleSwitch;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * sectionBinding, itemBinding and rowBinding are nested layout bindings; reach their views
   * through their own fields.
   */
  @NonNull
  public final LsOptionsBinding sectionBinding;

  @NonNull
  public final SettingsCardBinding itemBinding;

  @NonNull
  public final SettingsGroupBinding rowBinding;

  /**
   * innerLayout is a second CoordinatorLayout, distinct from the root, and getRoot returns
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout innerLayout;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView trailingText;

  @NonNull
  public final ToolbarBinding statusPanel;

  public FragSettingNewBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppCompatTextView titleText, @NonNull final COUISwitch toggleSwitch,
      @NonNull final AppCompatTextView descriptionText, @NonNull final AppCompatTextView hintText,
      @NonNull final LsOptionsBinding sectionBinding,
      @NonNull final SettingsCardBinding itemBinding,
      @NonNull final SettingsGroupBinding rowBinding,
      @NonNull final CoordinatorLayout innerLayout, @NonNull final AppCompatTextView footerText,
      @NonNull final AppCompatTextView subtitleText,
      @NonNull final AppCompatTextView trailingText, @NonNull final ToolbarBinding statusPanel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toggleSwitch = toggleSwitch;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
    this.sectionBinding = sectionBinding;
    this.itemBinding = itemBinding;
    this.rowBinding = rowBinding;
    this.innerLayout = innerLayout;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.trailingText = trailingText;
    this.statusPanel = statusPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
