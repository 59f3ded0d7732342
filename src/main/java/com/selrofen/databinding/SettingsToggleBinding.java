package com.selrofen.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;

/**
 * The switch itself is the root; there is no container.
 */
public final class SettingsToggleBinding implements ViewBinding {
  public final COUISwitch rootView;

  public SettingsToggleBinding(final COUISwitch rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
