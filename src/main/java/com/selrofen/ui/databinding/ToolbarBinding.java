/*
 * Binds the shared toolbar layout's row, back button, title and optional help icon. It can inflate
 * the layout or wrap a view inflated elsewhere, and both paths end in bind, which checks the
 * required views.
 */
package com.selrofen.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.selrofen.internet.R;

/**
 * Toolbar of the settings screens: back button and title; the root is the toolbar row.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same view as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView title;

  /** Help icon of the new settings toolbar; null where the toolbar has none. */
  @Nullable
  public final AppCompatImageView helpIcon;

  public ToolbarBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout toolbar, @NonNull final AppCompatImageView backButton, @NonNull final AppCompatTextView title) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.title = title;
    // Looked up here rather than in bind, so it is set however the binding is made, and it stays
    // null when the layout has no view with that id.
    this.helpIcon = rootView.findViewById(R.id.help_icon);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Passing the parent only lets the root take its layout
    // parameters, and the add below does any attaching.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    LinearLayout toolbar = (LinearLayout) rootView;
    AppCompatImageView backButton = rootView.findViewById(R.id.back);
    // Only back and title are required, and either one missing throws with its id name.
    if (backButton == null) throw new NullPointerException("Missing required view with ID: back");
    AppCompatTextView title = rootView.findViewById(R.id.title);
    if (title == null) throw new NullPointerException("Missing required view with ID: title");
    return new ToolbarBinding((LinearLayout) rootView, toolbar, backButton, title);
  }
}
