/*
 * Holds references to the views of one settings item: eleven text views, two COUISwitch widgets,
 * an inner contentLayout and the outer rootView. The class only keeps what its constructor is
 * given. getRoot returns rootView, so that layout is the view a parent attaches.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;

public final class SettingsItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView badge;

  public final AppCompatTextView caption;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView subtitle;

  public final AppCompatTextView summary;

  public final AppCompatTextView title;

  public final AppCompatTextView label;

  public final AppCompatTextView detailText;

  public final AppCompatTextView status;

  public final AppCompatTextView footerText;

  public final COUISwitch primarySwitch;

  public final COUISwitch secondarySwitch;

  public final AppCompatTextView price;

  public final AppCompatTextView rating;

  /**
   * The fifteen parameters are not in field order: primarySwitch is ninth, between detailText and
   * status, and contentLayout is eleventh. Many neighbours share the AppCompatTextView type, so
   * swapping two of them still compiles but binds the wrong view. Check positions whenever a call
   * is edited.
   */
  public SettingsItemBinding(final ConstraintLayout rootView, final AppCompatTextView badge,
      final AppCompatTextView caption, final AppCompatTextView subtitle,
      final AppCompatTextView summary, final AppCompatTextView title,
      final AppCompatTextView label, final AppCompatTextView detailText,
      final COUISwitch primarySwitch, final AppCompatTextView status,
      final ConstraintLayout contentLayout, final AppCompatTextView footerText,
      final COUISwitch secondarySwitch, final AppCompatTextView price,
      final AppCompatTextView rating) {
    this.rootView = rootView;
    this.badge = badge;
    this.caption = caption;
    this.subtitle = subtitle;
    this.summary = summary;
    this.title = title;
    this.label = label;
    this.detailText = detailText;
    this.primarySwitch = primarySwitch;
    this.status = status;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.secondarySwitch = secondarySwitch;
    this.price = price;
    this.rating = rating;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
