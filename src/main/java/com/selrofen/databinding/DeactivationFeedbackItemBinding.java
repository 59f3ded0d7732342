/*
 * Wraps one deactivation reason row. bind checks that reason_ctv exists, casts the row root to
 * FrameLayout and keeps both views. The private constructor makes bind the only way to get an
 * instance.
 */
package com.selrofen.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.selrofen.R;

/** View references of one deactivation reason row (deactivation_feedback_item). */
public final class DeactivationFeedbackItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final AppCompatCheckedTextView reasonCtv;

  private DeactivationFeedbackItemBinding(@NonNull FrameLayout itemLayout, @NonNull AppCompatCheckedTextView reasonCtv) {
    this.itemLayout = itemLayout;
    this.reasonCtv = reasonCtv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return itemLayout;
  }

  @NonNull
  public static DeactivationFeedbackItemBinding bind(@NonNull View rootView) {
    // A missing reason_ctv throws NullPointerException naming the id, before the FrameLayout cast
    // is attempted.
    AppCompatCheckedTextView reasonCtv = rootView.findViewById(R.id.reason_ctv);
    if (reasonCtv == null) throw new NullPointerException("Missing required view with ID: reason_ctv");
    return new DeactivationFeedbackItemBinding((FrameLayout) rootView, reasonCtv);
  }
}
