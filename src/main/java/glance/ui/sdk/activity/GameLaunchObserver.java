/*
 * Watches the game activity's foreground flag and, when it turns true, launches work in the
 * activity's scope that runs AnalyticsLaunchTask and hands its result to ImpressionResultCallback.
 */
package glance.ui.sdk.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import glance.ui.sdk.utils.CoroutineHelper;

public final class GameLaunchObserver implements Observer<Boolean> {
  public final GlanceGamePlayActivity activity;

  public GameLaunchObserver(GlanceGamePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Boolean value) {
    Boolean foreground = value;
    MutableLiveData<Boolean> state = GlanceGamePlayActivity.foregroundState;
    GlanceGamePlayActivity activity = this.activity;
    // Only a true value starts the launch, and false does nothing.
    if (foreground) {
      CoroutineHelper.launchWithScope(activity, new AnalyticsLaunchTask(activity), new ImpressionResultCallback(activity));
    }
  }
}
