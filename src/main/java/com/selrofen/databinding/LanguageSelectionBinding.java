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

/**
 * Shares the layoutKind scheme with ToggleableLayoutBinding, but this constructor accepts only a
 * RelativeLayout root.
 */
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
   * Typed as View although the constructor requires a RecyclerView; cast it back to use list APIs.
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
    // Fixed at 1, so getRoot always takes the RelativeLayout branch, which matches the
    // constructor's parameter type.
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
}
