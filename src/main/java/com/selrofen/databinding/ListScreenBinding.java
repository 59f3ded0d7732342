/*
 * Holds a list screen's views under a ConstraintLayout root: an AlertView and a ToastText from
 * glance.ui.sdk.utils, a RecyclerView and two buttons. It is built only through its constructor,
 * which stores each argument as given, and getRoot returns that root.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.ToastText;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlertView alertView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final ToastText toastText;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * primaryButton and secondaryButton share a type, so only the argument order tells them apart.
   */
  public ListScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AlertView alertView, @NonNull final RecyclerView recyclerView,
      @NonNull final AppCompatButton primaryButton, @NonNull final ToastText toastText,
      @NonNull final AppCompatButton secondaryButton) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.recyclerView = recyclerView;
    this.primaryButton = primaryButton;
    this.toastText = toastText;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
