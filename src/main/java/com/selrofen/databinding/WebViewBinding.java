/*
 * Holds a LinearLayout root with an inner FrameLayout, an inner LinearLayout and a toolbar
 * binding. It has only a constructor, so callers look up and pass all four. getRoot returns the
 * outer LinearLayout, not contentLayout.
 */
package com.selrofen.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.databinding.ToolbarBinding;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ToolbarBinding statusPanel;

  public WebViewBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout contentFrame, @NonNull final LinearLayout contentLayout,
      @NonNull final ToolbarBinding statusPanel) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.statusPanel = statusPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
