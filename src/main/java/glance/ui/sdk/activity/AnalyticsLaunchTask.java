/*
 * Runs as the background step of a game launch: it logs an open event for the activity's game,
 * then stores the SDK content session's gaming analytics helper on the activity, where
 * ImpressionResultCallback later reads it.
 */
package glance.ui.sdk.activity;

import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.sdk.GlanceSdkRegistry;
import glance.ui.sdk.utils.AnalyticsLogger;
import glance.ui.sdk.utils.ResultTask;

public final class AnalyticsLaunchTask implements ResultTask {
  public final GlanceGamePlayActivity activity;

  public AnalyticsLaunchTask(GlanceGamePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object execute() {
    GlanceGamePlayActivity activity = this.activity;
    // A referrer equal to videostab in any letter case logs videoFsOpen, and any other referrer
    // logs gameOpen.
    AnalyticsLogger.logGameEvent(activity.gameReferrer.equalsIgnoreCase("videostab") ? "videoFsOpen" : "gameOpen",
        activity.gameId, activity.gameReferrer, "html5", "launch");
    activity.analytics = ((SdkAnalyticsLogger) GlanceSdkRegistry.getContentSession()).getEventHelper();
    return null;
  }
}
