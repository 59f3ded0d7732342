/*
 * Pairs an AppCompatSpinner with a toolbar binding under a CoordinatorLayout root. The binding
 * only stores references, so the spinner shows no items until the caller gives it an adapter.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.databinding.ToolbarBinding;

public final class SpinnerRowBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final ToolbarBinding statusPanel;

  public SpinnerRowBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppCompatSpinner spinner, @NonNull final ToolbarBinding statusPanel) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.statusPanel = statusPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
