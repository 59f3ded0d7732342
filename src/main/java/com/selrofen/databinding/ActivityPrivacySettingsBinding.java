/*
 * Holds the privacy settings screen's views under a CoordinatorLayout root. These are the toolbar,
 * a withdraw-consent row (text, info icon, toggle, Group), a do-not-share row (text, toggle,
 * Group), a divider, and the other-rights and device-ids texts. Each toggle is an included layout
 * with its own SettingsToggleBinding. inflate inflates the layout, optionally adds it to a parent,
 * and hands it to bind. bind looks up each view by id and throws NullPointerException naming the
 * first plain view it cannot find.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.selrofen.ui.databinding.ToolbarBinding;
import com.selrofen.internet.R;

/**
 * PrivacySettingsActivity: consent withdrawal, do-not-share, other rights and device-id rows.
 */
public final class ActivityPrivacySettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView withdrawConsentText;

  @NonNull
  public final AppCompatImageView withdrawConsentInfo;

  /**
   * A nested binding, so the toggle's inner views are reached through this field, not directly
   * from the root.
   */
  @NonNull
  public final SettingsToggleBinding withdrawConsentSwitch;

  @NonNull
  public final Group withdrawConsentGroup;

  @NonNull
  public final AppCompatTextView doNotShareText;

  @NonNull
  public final SettingsToggleBinding doNotShareSwitch;

  @NonNull
  public final Group doNotShareGroup;

  /**
   * Typed as a plain View, so any view type in the layout under this id is accepted.
   */
  @NonNull
  public final View otherRightsDivider;

  @NonNull
  public final AppCompatTextView otherRightsText;

  @NonNull
  public final AppCompatTextView deviceIdsText;

  public ActivityPrivacySettingsBinding(@NonNull final CoordinatorLayout rootView, @NonNull final ToolbarBinding toolbar, @NonNull final AppCompatTextView withdrawConsentText, @NonNull final AppCompatImageView withdrawConsentInfo, @NonNull final SettingsToggleBinding withdrawConsentSwitch, @NonNull final Group withdrawConsentGroup, @NonNull final AppCompatTextView doNotShareText, @NonNull final SettingsToggleBinding doNotShareSwitch, @NonNull final Group doNotShareGroup, @NonNull final View otherRightsDivider, @NonNull final AppCompatTextView otherRightsText, @NonNull final AppCompatTextView deviceIdsText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.withdrawConsentText = withdrawConsentText;
    this.withdrawConsentInfo = withdrawConsentInfo;
    this.withdrawConsentSwitch = withdrawConsentSwitch;
    this.withdrawConsentGroup = withdrawConsentGroup;
    this.doNotShareText = doNotShareText;
    this.doNotShareSwitch = doNotShareSwitch;
    this.doNotShareGroup = doNotShareGroup;
    this.otherRightsDivider = otherRightsDivider;
    this.otherRightsText = otherRightsText;
    this.deviceIdsText = deviceIdsText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, inflation uses it for layout params, and the view is added only when
    // attachToParent is true. That case needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    // The included toolbar and both toggles are bound through their own binding classes, with no
    // null check at this level.
    ToolbarBinding toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    AppCompatTextView withdrawConsentText = rootView.findViewById(R.id.withdraw_consent_text);
    // Each required view is checked right after its lookup, so the error names the first missing
    // id in this order.
    if (withdrawConsentText == null) throw new NullPointerException("Missing required view with ID: withdraw_consent_text");
    AppCompatImageView withdrawConsentInfo = rootView.findViewById(R.id.withdraw_consent_info);
    if (withdrawConsentInfo == null) throw new NullPointerException("Missing required view with ID: withdraw_consent_info");
    // The toggle is bound from the view under R.id.withdraw_consent_switch; the do-not-share
    // toggle below follows the same pattern.
    SettingsToggleBinding withdrawConsentSwitch = SettingsToggleBinding.bind(rootView.findViewById(R.id.withdraw_consent_switch));
    Group withdrawConsentGroup = rootView.findViewById(R.id.withdraw_consent_group);
    if (withdrawConsentGroup == null) throw new NullPointerException("Missing required view with ID: withdraw_consent_group");
    AppCompatTextView doNotShareText = rootView.findViewById(R.id.do_not_share_text);
    if (doNotShareText == null) throw new NullPointerException("Missing required view with ID: do_not_share_text");
    SettingsToggleBinding doNotShareSwitch = SettingsToggleBinding.bind(rootView.findViewById(R.id.do_not_share_switch));
    Group doNotShareGroup = rootView.findViewById(R.id.do_not_share_group);
    if (doNotShareGroup == null) throw new NullPointerException("Missing required view with ID: do_not_share_group");
    View otherRightsDivider = rootView.findViewById(R.id.other_rights_divider);
    if (otherRightsDivider == null) throw new NullPointerException("Missing required view with ID: other_rights_divider");
    AppCompatTextView otherRightsText = rootView.findViewById(R.id.other_rights_text);
    if (otherRightsText == null) throw new NullPointerException("Missing required view with ID: other_rights_text");
    AppCompatTextView deviceIdsText = rootView.findViewById(R.id.device_ids_text);
    if (deviceIdsText == null) throw new NullPointerException("Missing required view with ID: device_ids_text");
    // The given root must be a CoordinatorLayout, or the cast throws ClassCastException.
    return new ActivityPrivacySettingsBinding((CoordinatorLayout) rootView, toolbar, withdrawConsentText, withdrawConsentInfo, withdrawConsentSwitch, withdrawConsentGroup, doNotShareText, doNotShareSwitch, doNotShareGroup, otherRightsDivider, otherRightsText, deviceIdsText);
  }
}
