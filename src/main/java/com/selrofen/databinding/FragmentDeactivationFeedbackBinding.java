package com.selrofen.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Uses the layoutKind scheme, but this constructor always sets 0 and takes a ScrollView, so
 * getRoot always takes the ScrollView branch.
 */
public final class FragmentDeactivationFeedbackBinding implements ViewBinding {
  // 0: ScrollView root, otherwise ConstraintLayout root
  public final int layoutKind;

  @NonNull
  public final ViewGroup rootContainer;

  /**
   * Declared as TextView; the constructor stores an AppCompatButton here and in actionText, which
   * is a TextView subclass.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final View listView;

  @NonNull
  public final TextView actionText;

  public FragmentDeactivationFeedbackBinding(@NonNull final ScrollView rootContainer,
      @NonNull final AppCompatButton messageText, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView descriptionText,
      @NonNull final RecyclerView listView, @NonNull final AppCompatButton actionText) {
    this.layoutKind = 0;
    this.rootContainer = rootContainer;
    this.messageText = messageText;
    this.listView = listView;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (layoutKind) {
      case 0:
        return (ScrollView) rootContainer;
      default:
        return (ConstraintLayout) rootContainer;
    }
  }
}
