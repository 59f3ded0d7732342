/*
 * Binds the activity_swipe_left_gesture layout: the toolbar plus one text view and the COUISwitch
 * of the swipe-left row. inflate creates the tree and forwards its root to bind, which checks both
 * row views and wraps everything in a holder with final fields.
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
 * SwipeLeftGestureActivity: the swipe-left gesture row and its switch.
 */
public final class ActivitySwipeLeftGestureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView swipeLeftText;

  @NonNull
  public final COUISwitch swipeLeftSwitch;

  public ActivitySwipeLeftGestureBinding(@NonNull final ConstraintLayout rootView, @NonNull final ToolbarBinding toolbar, @NonNull final AppCompatTextView swipeLeftText, @NonNull final COUISwitch swipeLeftSwitch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeLeftText = swipeLeftText;
    this.swipeLeftSwitch = swipeLeftSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeLeftGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeLeftGestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so attachToParent true with a null parent
    // throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_swipe_left_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeLeftGestureBinding bind(@NonNull View rootView) {
    // Only the toolbar skips a local null check. The text view and switch below throw
    // NullPointerException naming their ids when missing.
    ToolbarBinding toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    AppCompatTextView swipeLeftText = rootView.findViewById(R.id.swipe_left_text);
    if (swipeLeftText == null) throw new NullPointerException("Missing required view with ID: swipe_left_text");
    COUISwitch swipeLeftSwitch = rootView.findViewById(R.id.swipe_left_switch);
    if (swipeLeftSwitch == null) throw new NullPointerException("Missing required view with ID: swipe_left_switch");
    // The cast fails with ClassCastException unless the root is a ConstraintLayout.
    return new ActivitySwipeLeftGestureBinding((ConstraintLayout) rootView, toolbar, swipeLeftText, swipeLeftSwitch);
  }
}
