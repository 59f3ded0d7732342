/*
 * Binds a layout whose root is itself a COUISwitch, so the binding holds that single view. inflate
 * builds the view from R.layout.settings_toggle, and bind wraps a view that already exists.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.selrofen.internet.R;

import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;

public final class SettingsToggleBinding implements ViewBinding {
  public final COUISwitch rootView;

  public SettingsToggleBinding(final COUISwitch rootView) {
    this.rootView = rootView;
  }

  @Override
  public final COUISwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand. When attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.settings_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsToggleBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a COUISwitch.
    return new SettingsToggleBinding((COUISwitch) rootView);
  }
}
