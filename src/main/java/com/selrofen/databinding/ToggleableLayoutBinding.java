/*
 * Wraps a root that may be a ConstraintLayout or a RelativeLayout, chosen by the layoutKind the
 * caller passes. In getRoot, 0 casts the root to ConstraintLayout and any other value casts it to
 * RelativeLayout, so a kind that does not match the actual root throws ClassCastException.
 */
package com.selrofen.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToggleableLayoutBinding implements ViewBinding {
  // 0: ConstraintLayout root, otherwise RelativeLayout root
  public final int layoutKind;

  @NonNull
  public final ViewGroup rootContainer;

  @NonNull
  public final View contentView;

  public ToggleableLayoutBinding(@NonNull final ViewGroup rootContainer,
      @NonNull final View contentView, @NonNull final TextView primaryText,
      @NonNull final TextView secondaryText, final int layoutKind) {
    this.layoutKind = layoutKind;
    this.rootContainer = rootContainer;
    this.contentView = contentView;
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
