package com.selrofen.app;

import android.content.Context;

/**
 * Injects the activity the first time its context becomes available.
 */
public final class ActivityContextListener implements androidx.activity.contextaware.d {

  public final HiltActivityBase activity;

  public ActivityContextListener(HiltActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    // The flag makes injection run only once, even if the context callback fires again.
    if (!activity.injected) {
      activity.injected = true;
      ActivityInjector injector = (ActivityInjector) activity.K();
      // This cast throws unless the activity is a PictorialActivateActivity.
      PictorialActivateActivity pictorialActivity = (PictorialActivateActivity) activity;
      injector.inject2();
    }
  }
}
