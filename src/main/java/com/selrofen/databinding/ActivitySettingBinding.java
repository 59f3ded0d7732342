/*
 * Binds the activity_setting layout, whose root is a FrameLayout. inflate passes that same root as
 * both rootView and contentFrame, so views added to contentFrame go directly into the root.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  public ActivitySettingBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are not applied; the cast requires a
    // FrameLayout root.
    FrameLayout root = (FrameLayout) inflater.inflate(com.selrofen.R.layout.activity_setting, null, false);
    return new ActivitySettingBinding(root, root);
  }
}
