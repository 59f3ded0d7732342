/*
 * Binds the activity_terms_conditions layout: the toolbar, the terms, privacy policy and
 * consent-withdrawal text views, and a nested binding for the included switch row. bind resolves
 * the text views by id, failing on the first one missing, and delegates the included row to
 * LayoutSubTermsConditionsSwitchBinding.bind. The root is kept twice, as rootView and as
 * termsConditionsParentLayout, and both refer to one object. Callers reach the consent switch
 * through the nested binding rather than through a field of this class.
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
import com.selrofen.ui.databinding.ToolbarBinding;
import com.selrofen.internet.R;

/**
 * TermsConditionsActivity: terms, privacy policy and the consent-withdrawal row.
 */
public final class ActivityTermsConditionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind fills both from a single cast of the root view.
   */
  @NonNull
  public final ConstraintLayout termsConditionsParentLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  @NonNull
  public final AppCompatTextView withdrawConsentText;

  /**
   * Nested binding for the included row; its switch is reached as
   * layoutSubTermsConditionsSwitch.withdrawConsentSwitch.
   */
  @NonNull
  public final LayoutSubTermsConditionsSwitchBinding layoutSubTermsConditionsSwitch;

  public ActivityTermsConditionsBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout termsConditionsParentLayout, @NonNull final ToolbarBinding toolbar, @NonNull final AppCompatTextView termsText, @NonNull final AppCompatTextView privacyPolicyText, @NonNull final AppCompatTextView withdrawConsentText, @NonNull final LayoutSubTermsConditionsSwitchBinding layoutSubTermsConditionsSwitch) {
    this.rootView = rootView;
    this.termsConditionsParentLayout = termsConditionsParentLayout;
    this.toolbar = toolbar;
    this.termsText = termsText;
    this.privacyPolicyText = privacyPolicyText;
    this.withdrawConsentText = withdrawConsentText;
    this.layoutSubTermsConditionsSwitch = layoutSubTermsConditionsSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and lets the branch below add the root, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsConditionsBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException, before any lookup
    // runs.
    ConstraintLayout termsConditionsParentLayout = (ConstraintLayout) rootView;
    ToolbarBinding toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    AppCompatTextView termsText = rootView.findViewById(R.id.terms_text);
    if (termsText == null) throw new NullPointerException("Missing required view with ID: terms_text");
    AppCompatTextView privacyPolicyText = rootView.findViewById(R.id.privacy_policy_text);
    if (privacyPolicyText == null) throw new NullPointerException("Missing required view with ID: privacy_policy_text");
    AppCompatTextView withdrawConsentText = rootView.findViewById(R.id.withdraw_consent_text);
    if (withdrawConsentText == null) throw new NullPointerException("Missing required view with ID: withdraw_consent_text");
    // If layout_sub_terms_conditions_switch is absent, the nested bind calls findViewById on null
    // and throws NullPointerException. Otherwise the found view must be a LinearLayout that
    // contains withdraw_consent_switch.
    LayoutSubTermsConditionsSwitchBinding layoutSubTermsConditionsSwitch = LayoutSubTermsConditionsSwitchBinding.bind(rootView.findViewById(R.id.layout_sub_terms_conditions_switch));
    return new ActivityTermsConditionsBinding((ConstraintLayout) rootView, termsConditionsParentLayout, toolbar, termsText, privacyPolicyText, withdrawConsentText, layoutSubTermsConditionsSwitch);
  }
}
