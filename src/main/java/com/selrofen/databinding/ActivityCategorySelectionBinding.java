/*
 * Holds the category selection screen's views under a LinearLayout root: an alert view, the
 * categories RecyclerView, done and turn-off buttons, and a toast text. inflate inflates the
 * layout and looks up each child by id to build the binding.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrofen.R;

import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.ToastText;

/** View references of the category selection screen (activity_category_selection). */
public final class ActivityCategorySelectionBinding implements ViewBinding {
  /**
   * Private here and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertView alertView;

  @NonNull
  public final RecyclerView categoriesRcv;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final ToastText toastText;

  @NonNull
  public final Button turnOffBtn;

  private ActivityCategorySelectionBinding(@NonNull LinearLayout rootView, @NonNull AlertView alertView,
      @NonNull RecyclerView categoriesRcv, @NonNull Button doneBtn, @NonNull ToastText toastText,
      @NonNull Button turnOffBtn) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.categoriesRcv = categoriesRcv;
    this.doneBtn = doneBtn;
    this.toastText = toastText;
    this.turnOffBtn = turnOffBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must set the root as content or add
    // it to a view itself.
    View root = inflater.inflate(R.layout.activity_category_selection, null, false);
    return new ActivityCategorySelectionBinding((LinearLayout) root, root.findViewById(R.id.alert_view),
        root.findViewById(R.id.categories_rcv), root.findViewById(R.id.done_btn),
        root.findViewById(R.id.toast_text), root.findViewById(R.id.turn_off_btn));
  }
}
