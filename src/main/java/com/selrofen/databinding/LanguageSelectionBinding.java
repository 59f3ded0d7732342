/*
 * Binds an onboarding language page: two images, a RecyclerView of languages and three text views
 * under a RelativeLayout root. bind looks up each view by id and throws NullPointerException if
 * any is missing; otherwise it calls the constructor. The constructor fixes layoutKind at 1, so
 * getRoot returns the RelativeLayout.
 */
package com.selrofen.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LanguageSelectionBinding implements ViewBinding {
  // 0: ConstraintLayout root, otherwise RelativeLayout root
  public final int layoutKind;

  @NonNull
  public final ViewGroup rootContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Stored as a plain View although the constructor takes a RecyclerView, so callers must cast it
   * back before setting an adapter.
   */
  @NonNull
  public final View listView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  public LanguageSelectionBinding(@NonNull final RelativeLayout rootContainer,
      @NonNull final ImageView leftIcon, @NonNull final ImageView rightIcon,
      @NonNull final RecyclerView listView, @NonNull final TextView primaryText,
      @NonNull final TextView secondaryText, @NonNull final TextView tertiaryText) {
    this.layoutKind = 1;
    this.rootContainer = rootContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.listView = listView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (layoutKind) {
      case 0:
        return (ConstraintLayout) rootContainer;
      default:
        return (RelativeLayout) rootContainer;
    }
  }

  /** Binds the onboarding language page (layout/fragment_on_boarding_language_selection.xml). */
  @NonNull
  public static LanguageSelectionBinding bind(@NonNull View rootView) {
    // The error message below always names this id's resource, whichever view is missing, because
    // getResourceName is called on this id.
    int id = com.selrofen.R.id.image_logo;
    ImageView leftIcon = rootView.findViewById(id);
    ImageView rightIcon = rootView.findViewById(com.selrofen.R.id.image_bg);
    RecyclerView listView = rootView.findViewById(com.selrofen.R.id.recycler_view_languages);
    TextView primaryText = rootView.findViewById(com.selrofen.R.id.text_view_title);
    TextView secondaryText = rootView.findViewById(com.selrofen.R.id.text_view_sub_title);
    TextView tertiaryText = rootView.findViewById(com.selrofen.R.id.text_view_language_continue);
    // All six lookups finish before this single check, so one message covers any missing view.
    if (leftIcon == null || rightIcon == null || listView == null || primaryText == null
        || secondaryText == null || tertiaryText == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(id));
    }
    // The root must be a RelativeLayout; a layout whose root has another type throws
    // ClassCastException here.
    return new LanguageSelectionBinding((RelativeLayout) rootView, leftIcon, rightIcon, listView,
        primaryText, secondaryText, tertiaryText);
  }
}
