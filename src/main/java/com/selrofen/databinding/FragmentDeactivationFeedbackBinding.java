/*
 * Inflates fragment_deactivation_feedback and keeps its root, the reasons list, the turn-off
 * button and a custom action button. The only constructor fixes layoutKind at 0, so getRoot
 * returns the root as a ScrollView. customActionBtn and turnOffBtn are stored as TextView, the
 * supertype of the AppCompatButton the constructor accepts.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrofen.R;

public final class FragmentDeactivationFeedbackBinding implements ViewBinding {
  // 0: ScrollView root, otherwise ConstraintLayout root
  public final int layoutKind;

  @NonNull
  public final ViewGroup rootContainer;

  /** The custom action of the selected reason (edit categories); shown only for that reason. */
  @NonNull
  public final TextView customActionBtn;

  @NonNull
  public final RecyclerView deactivationReasonsRcv;

  @NonNull
  public final TextView turnOffBtn;

  public FragmentDeactivationFeedbackBinding(@NonNull final ScrollView rootContainer,
      @NonNull final AppCompatButton customActionBtn, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView descriptionText,
      @NonNull final RecyclerView deactivationReasonsRcv, @NonNull final AppCompatButton turnOffBtn) {
    this.layoutKind = 0;
    this.rootContainer = rootContainer;
    this.customActionBtn = customActionBtn;
    this.deactivationReasonsRcv = deactivationReasonsRcv;
    this.turnOffBtn = turnOffBtn;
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

  @NonNull
  public static FragmentDeactivationFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below, so a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_deactivation_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments follow the constructor order. A layout whose root is not a ScrollView throws
    // ClassCastException here.
    return new FragmentDeactivationFeedbackBinding((ScrollView) root, root.findViewById(R.id.custom_action_btn),
        root.findViewById(R.id.title_text), root.findViewById(R.id.description_text),
        root.findViewById(R.id.deactivation_reasons_rcv), root.findViewById(R.id.turn_off_btn));
  }
}
