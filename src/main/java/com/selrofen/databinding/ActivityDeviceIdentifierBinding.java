/*
 * Holds the device identifier screen's views under a ConstraintLayout root. These are an included
 * toolbar, plus a user-id row and an advertising-id row, each made of a label, a value, a copy
 * text and a Group. In ConstraintLayout, a Group sets visibility for all the views it references
 * at once. inflate inflates the layout, optionally adds it to a parent, and passes it to bind.
 * bind finds every view by id and throws NullPointerException naming the first one missing, so an
 * instance exists only when every required view was found.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.selrofen.ui.databinding.ToolbarBinding;
import com.selrofen.internet.R;

/**
 * DeviceIdentifierActivity: user id and advertising id rows, each with a copy button.
 */
public final class ActivityDeviceIdentifierBinding implements ViewBinding {
  /**
   * Unlike the fields of some other bindings, rootView is public here; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView userIdLabel;

  @NonNull
  public final AppCompatTextView userIdValue;

  @NonNull
  public final AppCompatTextView copyUserId;

  @NonNull
  public final Group userIdGroup;

  @NonNull
  public final AppCompatTextView gaIdLabel;

  @NonNull
  public final AppCompatTextView gaIdValue;

  @NonNull
  public final AppCompatTextView copyGaId;

  @NonNull
  public final Group gaIdGroup;

  public ActivityDeviceIdentifierBinding(@NonNull final ConstraintLayout rootView, @NonNull final ToolbarBinding toolbar, @NonNull final AppCompatTextView userIdLabel, @NonNull final AppCompatTextView userIdValue, @NonNull final AppCompatTextView copyUserId, @NonNull final Group userIdGroup, @NonNull final AppCompatTextView gaIdLabel, @NonNull final AppCompatTextView gaIdValue, @NonNull final AppCompatTextView copyGaId, @NonNull final Group gaIdGroup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.userIdLabel = userIdLabel;
    this.userIdValue = userIdValue;
    this.copyUserId = copyUserId;
    this.userIdGroup = userIdGroup;
    this.gaIdLabel = gaIdLabel;
    this.gaIdValue = gaIdValue;
    this.copyGaId = copyGaId;
    this.gaIdGroup = gaIdGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceIdentifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies the layout params during inflation, and the view is
    // added afterwards only if asked. attachToParent true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceIdentifierBinding bind(@NonNull View rootView) {
    // The toolbar is an included layout and gets its own binding from the view found under
    // R.id.toolbar.
    ToolbarBinding toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    AppCompatTextView userIdLabel = rootView.findViewById(R.id.user_id_label);
    // Lookups are checked one by one in this order, so the exception message names the first
    // missing id.
    if (userIdLabel == null) throw new NullPointerException("Missing required view with ID: user_id_label");
    AppCompatTextView userIdValue = rootView.findViewById(R.id.user_id_value);
    if (userIdValue == null) throw new NullPointerException("Missing required view with ID: user_id_value");
    AppCompatTextView copyUserId = rootView.findViewById(R.id.copy_user_id);
    if (copyUserId == null) throw new NullPointerException("Missing required view with ID: copy_user_id");
    Group userIdGroup = rootView.findViewById(R.id.user_id_group);
    if (userIdGroup == null) throw new NullPointerException("Missing required view with ID: user_id_group");
    AppCompatTextView gaIdLabel = rootView.findViewById(R.id.ga_id_label);
    if (gaIdLabel == null) throw new NullPointerException("Missing required view with ID: ga_id_label");
    AppCompatTextView gaIdValue = rootView.findViewById(R.id.ga_id_value);
    if (gaIdValue == null) throw new NullPointerException("Missing required view with ID: ga_id_value");
    AppCompatTextView copyGaId = rootView.findViewById(R.id.copy_ga_id);
    if (copyGaId == null) throw new NullPointerException("Missing required view with ID: copy_ga_id");
    Group gaIdGroup = rootView.findViewById(R.id.ga_id_group);
    if (gaIdGroup == null) throw new NullPointerException("Missing required view with ID: ga_id_group");
    // Casts the given root to ConstraintLayout, so binding a view of another type throws
    // ClassCastException.
    return new ActivityDeviceIdentifierBinding((ConstraintLayout) rootView, toolbar, userIdLabel, userIdValue, copyUserId, userIdGroup, gaIdLabel, gaIdValue, copyGaId, gaIdGroup);
  }
}
