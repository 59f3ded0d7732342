/*
 * Holds a ConstraintLayout root with two option views and a divider, all typed as plain View, so
 * callers cast them before using widget methods. FragSettingNewBinding nests this binding as
 * lsOptions.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LsOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View glanceOption;

  @NonNull
  public final View systemOption;

  @NonNull
  public final View thirdDivider;

  public LsOptionsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View glanceOption, @NonNull final View systemOption,
      @NonNull final View thirdDivider, final int layoutKind) {
    this.rootView = rootView;
    this.glanceOption = glanceOption;
    this.systemOption = systemOption;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
