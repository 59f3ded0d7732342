/*
 * Holds typed references to the views of the activity_realme_about layout: the toolbar and the app
 * version, country and licences text views. Either inflate overload builds the view tree and
 * passes its root to bind, which looks up each child by id, fails fast on a missing text view and
 * stores the results in final fields that never change afterwards.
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
 * RealmeAboutActivity: app version, country and the third-party licences row.
 */
public final class ActivityRealmeAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final AppCompatTextView country;

  @NonNull
  public final AppCompatTextView thirdPartyLibs;

  /**
   * Only stores the views it is given and does no lookups or checks, so a caller using it directly
   * must pass views from this layout.
   */
  public ActivityRealmeAboutBinding(@NonNull final ConstraintLayout rootView, @NonNull final ToolbarBinding toolbar, @NonNull final AppCompatTextView appVersion, @NonNull final AppCompatTextView country, @NonNull final AppCompatTextView thirdPartyLibs) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appVersion = appVersion;
    this.country = country;
    this.thirdPartyLibs = thirdPartyLibs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealmeAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params derived from a parent and detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealmeAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params for the root even though the third argument
    // is false. Attaching is then done by hand, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_realme_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealmeAboutBinding bind(@NonNull View rootView) {
    // The toolbar goes to ToolbarBinding.bind with no null check here. Each of the three text
    // views after it throws NullPointerException naming its id when absent.
    ToolbarBinding toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    AppCompatTextView appVersion = rootView.findViewById(R.id.app_version);
    if (appVersion == null) throw new NullPointerException("Missing required view with ID: app_version");
    AppCompatTextView country = rootView.findViewById(R.id.country);
    if (country == null) throw new NullPointerException("Missing required view with ID: country");
    AppCompatTextView thirdPartyLibs = rootView.findViewById(R.id.third_party_libs);
    if (thirdPartyLibs == null) throw new NullPointerException("Missing required view with ID: third_party_libs");
    // Throws ClassCastException unless the root of the given tree is a ConstraintLayout.
    return new ActivityRealmeAboutBinding((ConstraintLayout) rootView, toolbar, appVersion, country, thirdPartyLibs);
  }
}
