package com.selrofen.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUICircleProgressBar;

/**
 * Pairs a WebView with a circular progress indicator inside the ConstraintLayout root that getRoot
 * returns.
 */
public final class WebProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final COUICircleProgressBar progressIndicator;

  @NonNull
  public final WebView webView;

  public WebProgressBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final COUICircleProgressBar progressIndicator, @NonNull final WebView webView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
