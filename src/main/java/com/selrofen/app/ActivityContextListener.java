/*
 * Registered by HiltActivityBase in its constructor, it reads and then sets the activity's shared
 * injected flag before calling injectActivity(), so injection runs at most once per activity even
 * if the callback fires again.
 */
package com.selrofen.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity the first time its context becomes available.
 */
public final class ActivityContextListener implements OnContextAvailableListener {

  public final HiltActivityBase activity;

  public ActivityContextListener(HiltActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
      injector.injectActivity();
    }
  }
}
