/*
 * Holds a settings detail screen under a CoordinatorLayout root: separators, five text views, two
 * constraint Groups, an inner ConstraintLayout, a toolbar binding and two nested
 * SettingsToggleBinding instances. It has only a constructor, which takes fifteen arguments in
 * declared order. innerBinding and secondaryBinding share a type, as do the two groups and the
 * five text views, so swapping same-typed arguments compiles but binds the wrong views.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.databinding.ToolbarBinding;

public final class SettingsDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final View separatorBottom;

  /**
   * Setting the visibility of group or detailGroup changes every view that group references,
   * wherever those views sit in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final SettingsToggleBinding innerBinding;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ToolbarBinding statusPanel;

  @NonNull
  public final Group detailGroup;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final SettingsToggleBinding secondaryBinding;

  @NonNull
  public final AppCompatTextView footerText;

  public SettingsDetailBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final View separatorTop, @NonNull final AppCompatTextView labelText,
      @NonNull final View separatorBottom, @NonNull final Group group,
      @NonNull final SettingsToggleBinding innerBinding,
      @NonNull final AppCompatTextView summaryText, @NonNull final View dividerMiddle,
      @NonNull final AppCompatTextView valueText, @NonNull final ConstraintLayout contentLayout,
      @NonNull final ToolbarBinding statusPanel, @NonNull final Group detailGroup,
      @NonNull final AppCompatTextView detailText,
      @NonNull final SettingsToggleBinding secondaryBinding,
      @NonNull final AppCompatTextView footerText) {
    this.rootView = rootView;
    this.separatorTop = separatorTop;
    this.labelText = labelText;
    this.separatorBottom = separatorBottom;
    this.group = group;
    this.innerBinding = innerBinding;
    this.summaryText = summaryText;
    this.dividerMiddle = dividerMiddle;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
    this.statusPanel = statusPanel;
    this.detailGroup = detailGroup;
    this.detailText = detailText;
    this.secondaryBinding = secondaryBinding;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
