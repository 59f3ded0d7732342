/*
 * Holds one row: a checked text view plus rowLayout, a ConstraintLayout stored apart from
 * rootView. It is built only through the constructor. getRoot returns rootView, not rowLayout, so
 * callers that need the inner row use the field.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckedRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView checkedText;

  @NonNull
  public final ConstraintLayout rowLayout;

  public CheckedRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatCheckedTextView checkedText,
      @NonNull final ConstraintLayout rowLayout) {
    this.rootView = rootView;
    this.checkedText = checkedText;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
