/*
 * Binds the layout_sub_terms_conditions_switch row: a LinearLayout root holding the
 * withdraw_consent_switch. It can be inflated on its own or bound to a view already in a tree, as
 * ActivityTermsConditionsBinding.bind does for the row included in its screen.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.coui.appcompat.widget.COUISwitch;
import com.selrofen.internet.R;

/**
 * The consent-withdrawal switch row of the terms screen.
 */
public final class LayoutSubTermsConditionsSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final COUISwitch withdrawConsentSwitch;

  public LayoutSubTermsConditionsSwitchBinding(@NonNull final LinearLayout rootView, @NonNull final COUISwitch withdrawConsentSwitch) {
    this.rootView = rootView;
    this.withdrawConsentSwitch = withdrawConsentSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubTermsConditionsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubTermsConditionsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_sub_terms_conditions_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubTermsConditionsSwitchBinding bind(@NonNull View rootView) {
    // rootView must be non-null, or this findViewById throws NullPointerException. A missing
    // switch throws with its id, and a root that is not a LinearLayout fails the cast below.
    COUISwitch withdrawConsentSwitch = rootView.findViewById(R.id.withdraw_consent_switch);
    if (withdrawConsentSwitch == null) throw new NullPointerException("Missing required view with ID: withdraw_consent_switch");
    return new LayoutSubTermsConditionsSwitchBinding((LinearLayout) rootView, withdrawConsentSwitch);
  }
}
