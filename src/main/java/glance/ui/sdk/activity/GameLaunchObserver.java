package glance.ui.sdk.activity;

import androidx.lifecycle.k0;
import androidx.lifecycle.l0;

import glance.ui.sdk.utils.CoroutineHelper;

public final class GameLaunchObserver implements l0 {
  public final GlanceGamePlayActivity activity;

  public GameLaunchObserver(GlanceGamePlayActivity activity) {
    this.activity = activity;
  }

  /**
   * Only a true value starts work. The task stores the analytics session and the callback then
   * reads it. A null value would throw on unboxing.
   */
  @Override
  public final void a(Object value) {
    Boolean foreground = (Boolean) value;
    k0<Boolean> state = GlanceGamePlayActivity.foregroundState;
    GlanceGamePlayActivity activity = this.activity;
    if (foreground) {
      CoroutineHelper.runAsync(activity, new AnalyticsLaunchTask(activity), new ImpressionResultCallback(activity));
    }
  }
}
