/*
 * Binds the layout_eula_pp dialog content: a ConstraintLayout root with a heading, a description
 * and two button-like text views. inflate creates the tree and passes its root to bind. bind
 * requires all four text views and stores them in final fields. The class attaches no click
 * handling, so callers wire the two buttons themselves.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.selrofen.internet.R;

/**
 * EULA / privacy-policy dialog: heading, description with links, agree and cancel buttons.
 */
public final class LayoutEulaPpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from button_1; button2 below comes from button_2. Both are plain text views, so any
   * click behaviour comes from listeners the caller sets.
   */
  @NonNull
  public final AppCompatTextView button1;

  @NonNull
  public final AppCompatTextView button2;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView headingText;

  public LayoutEulaPpBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatTextView button1, @NonNull final AppCompatTextView button2, @NonNull final AppCompatTextView descriptionText, @NonNull final AppCompatTextView headingText) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.descriptionText = descriptionText;
    this.headingText = headingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEulaPpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEulaPpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_eula_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEulaPpBinding bind(@NonNull View rootView) {
    // The checks run in the order button_1, button_2, description_text, heading_text. The first
    // missing one throws NullPointerException with its id.
    AppCompatTextView button1 = rootView.findViewById(R.id.button_1);
    if (button1 == null) throw new NullPointerException("Missing required view with ID: button_1");
    AppCompatTextView button2 = rootView.findViewById(R.id.button_2);
    if (button2 == null) throw new NullPointerException("Missing required view with ID: button_2");
    AppCompatTextView descriptionText = rootView.findViewById(R.id.description_text);
    if (descriptionText == null) throw new NullPointerException("Missing required view with ID: description_text");
    AppCompatTextView headingText = rootView.findViewById(R.id.heading_text);
    if (headingText == null) throw new NullPointerException("Missing required view with ID: heading_text");
    // Throws ClassCastException unless the root is a ConstraintLayout.
    return new LayoutEulaPpBinding((ConstraintLayout) rootView, button1, button2, descriptionText, headingText);
  }
}
