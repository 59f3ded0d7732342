/*
 * Holds one COUI switch, its title text and a nested toolbar binding under a CoordinatorLayout
 * root. The constructor only stores references, so the caller looks up the views and sets up any
 * listeners itself. getRoot returns the CoordinatorLayout.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;

import com.selrofen.ui.databinding.ToolbarBinding;

public final class SwipeLeftGestureBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final COUISwitch toggleSwitch;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ToolbarBinding statusPanel;

  public SwipeLeftGestureBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final COUISwitch toggleSwitch, @NonNull final AppCompatTextView titleText,
      @NonNull final ToolbarBinding statusPanel) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.statusPanel = statusPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
