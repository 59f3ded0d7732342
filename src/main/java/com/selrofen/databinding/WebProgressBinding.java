/*
 * Inflates web_progress from the com.selrofen.internet resources and binds its circular progress
 * bar and WebView. The one-argument inflate delegates with no parent and no attaching. bind checks
 * both views and throws if either is missing.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import com.selrofen.internet.R;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUICircleProgressBar;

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

  @NonNull
  public static WebProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.web_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebProgressBinding bind(@NonNull View rootView) {
    COUICircleProgressBar progressIndicator = rootView.findViewById(R.id.progress_indicator);
    WebView webView = rootView.findViewById(R.id.web_view);
    if (progressIndicator == null || webView == null) {
      throw new NullPointerException("Missing required view in web_progress");
    }
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new WebProgressBinding((ConstraintLayout) rootView, progressIndicator, webView);
  }
}
