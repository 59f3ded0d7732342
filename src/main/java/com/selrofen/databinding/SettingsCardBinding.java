package com.selrofen.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Divider and footer are plain Views, not text views.
 */
public final class SettingsCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final View footer;

  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  /**
   * Argument order is title, divider, subtitle, footer, unlike the fields.
   */
  public SettingsCardBinding(final ConstraintLayout rootView, final AppCompatTextView title,
      final View divider, final AppCompatTextView subtitle, final View footer) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
