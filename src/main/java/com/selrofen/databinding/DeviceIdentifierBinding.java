/*
 * Holds the views of a screen that shows a value with title, subtitle and footer texts, two
 * constraint Groups and a nested toolbar binding, all under a CoordinatorLayout root. A Group
 * draws nothing itself: setting its visibility changes every view it references. group and
 * contentGroup therefore let callers show or hide whole sets of views at once. The constructor
 * only stores its arguments.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.databinding.ToolbarBinding;

public final class DeviceIdentifierBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final ToolbarBinding statusPanel;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatTextView footerText;

  public DeviceIdentifierBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final Group group, @NonNull final AppCompatTextView valueText,
      @NonNull final ToolbarBinding statusPanel, @NonNull final Group contentGroup,
      @NonNull final AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.group = group;
    this.valueText = valueText;
    this.statusPanel = statusPanel;
    this.contentGroup = contentGroup;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
