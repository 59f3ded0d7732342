/*
 * Binds the views of the activity_settings_advanced layout: the toolbar and two text-and-switch
 * rows, one for content updates and one for the tagline. Each inflate overload builds the tree and
 * hands its root to bind. bind resolves every view by id in a fixed order and returns a holder
 * whose final fields stay fixed for its lifetime. Callers read the switches and labels through
 * these fields instead of calling findViewById again.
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
import com.coui.appcompat.widget.COUISwitch;
import com.selrofen.ui.databinding.ToolbarBinding;
import com.selrofen.internet.R;

/**
 * AdvancedSettingsActivity: content-update and tagline rows with their switches.
 */
public final class ActivitySettingsAdvancedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView updateContentText;

  @NonNull
  public final COUISwitch updateContentSwitch;

  @NonNull
  public final AppCompatTextView taglineText;

  @NonNull
  public final COUISwitch taglineSwitch;

  /**
   * Assigns without checking anything; bind is the path that verifies the views exist.
   */
  public ActivitySettingsAdvancedBinding(@NonNull final ConstraintLayout rootView, @NonNull final ToolbarBinding toolbar, @NonNull final AppCompatTextView updateContentText, @NonNull final COUISwitch updateContentSwitch, @NonNull final AppCompatTextView taglineText, @NonNull final COUISwitch taglineSwitch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.updateContentText = updateContentText;
    this.updateContentSwitch = updateContentSwitch;
    this.taglineText = taglineText;
    this.taglineSwitch = taglineSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root stays detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. Adding happens below, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAdvancedBinding bind(@NonNull View rootView) {
    ToolbarBinding toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    // The lookups run in order. The first missing text view or switch throws NullPointerException
    // with its id, so the later lookups are never reached.
    AppCompatTextView updateContentText = rootView.findViewById(R.id.update_content_text);
    if (updateContentText == null) throw new NullPointerException("Missing required view with ID: update_content_text");
    COUISwitch updateContentSwitch = rootView.findViewById(R.id.update_content_switch);
    if (updateContentSwitch == null) throw new NullPointerException("Missing required view with ID: update_content_switch");
    AppCompatTextView taglineText = rootView.findViewById(R.id.tagline_text);
    if (taglineText == null) throw new NullPointerException("Missing required view with ID: tagline_text");
    COUISwitch taglineSwitch = rootView.findViewById(R.id.tagline_switch);
    if (taglineSwitch == null) throw new NullPointerException("Missing required view with ID: tagline_switch");
    // Throws ClassCastException if the root view is not a ConstraintLayout.
    return new ActivitySettingsAdvancedBinding((ConstraintLayout) rootView, toolbar, updateContentText, updateContentSwitch, taglineText, taglineSwitch);
  }
}
