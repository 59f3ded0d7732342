/*
 * Binds the fragment_live_web layout: a FrameLayout root holding a LiveWebView and a child
 * FrameLayout container. Its single inflate overload takes a parent and an attach flag and
 * forwards the inflated root to bind.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorririx.libWebApi.LiveWebView;
import com.selrofen.R;

/** View references for the live web tab (layout fragment_live_web): its web view and child container. */
public final class FragmentLiveWebBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveWebView liveWebView;

  @NonNull
  public final FrameLayout container;

  private FragmentLiveWebBinding(@NonNull FrameLayout rootView, @NonNull LiveWebView liveWebView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.liveWebView = liveWebView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_live_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveWebBinding bind(@NonNull View rootView) {
    // Neither lookup is null-checked, so a layout lacking liveWebView or container yields a
    // binding with that field set to null.
    return new FragmentLiveWebBinding((FrameLayout) rootView, rootView.findViewById(R.id.liveWebView),
        rootView.findViewById(R.id.container));
  }
}
