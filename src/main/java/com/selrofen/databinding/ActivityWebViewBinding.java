/*
 * Binds the activity_web_view layout: a LinearLayout root with the toolbar above a FrameLayout
 * that serves as the fragment container. inflate builds the tree and bind resolves both views,
 * failing when the container id is missing.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.selrofen.ui.databinding.ToolbarBinding;
import com.selrofen.internet.R;

/**
 * WebViewActivity: toolbar over the container of the WebViewFragment.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityWebViewBinding(@NonNull final LinearLayout rootView, @NonNull final ToolbarBinding toolbar, @NonNull final FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. The root is added below only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // The toolbar is not null-checked here. A missing fragment_container throws
    // NullPointerException naming its id.
    ToolbarBinding toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
    if (fragmentContainer == null) throw new NullPointerException("Missing required view with ID: fragment_container");
    // Throws ClassCastException unless the root is a LinearLayout.
    return new ActivityWebViewBinding((LinearLayout) rootView, toolbar, fragmentContainer);
  }
}
