/*
 * Holds references to an about screen's views under a CoordinatorLayout root: three text views and
 * a nested toolbar binding. There is no inflate or bind method, so callers look up each view and
 * pass it to the constructor in the listed order. getRoot returns the root they passed in.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.databinding.ToolbarBinding;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ToolbarBinding statusPanel;

  public ActivityAboutBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final AppCompatTextView footerText, @NonNull final ToolbarBinding statusPanel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.statusPanel = statusPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
