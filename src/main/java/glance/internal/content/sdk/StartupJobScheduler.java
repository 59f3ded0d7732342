/*
 * A runnable that schedules the content manager's startup jobs through its job coordinator and
 * then submits any queued asset downloads.
 */
package glance.internal.content.sdk;

import glance.internal.sdk.commons.Logger;

public final class StartupJobScheduler implements Runnable {
  public final GlanceContentManager contentManager;

  public StartupJobScheduler(GlanceContentManager contentManager) {
    this.contentManager = contentManager;
  }

  @Override
  public final void run() {
    GlanceContentManager manager = this.contentManager;
    Logger.debug("Inside thread for scheduling jobs at startup");
    try {
      // Only the feature job honours the force-schedule flag; the five jobs after it are always
      // force-scheduled.
      if (manager.featureRegistry.getForceSchedulePeriodicFeature().isEnabled()) {
        manager.jobCoordinator.scheduleForced(manager.featureJob);
      } else {
        manager.jobCoordinator.schedule(manager.featureJob);
      }
      manager.jobCoordinator.scheduleForced(manager.jobCallback);
      manager.jobCoordinator.scheduleForced(manager.assetDownloader);
      manager.jobCoordinator.scheduleForced(manager.pendingJobListener);
      manager.jobCoordinator.scheduleForced(manager.prefetchJob);
      manager.jobCoordinator.scheduleForced(manager.adRefreshJob);
    } catch (Throwable th) {
      Logger.error(th, "Exception while job scheduling");
    }

    try {
      // Runs whatever the network state, unlike NetworkChangeCallback, which checks metering and
      // the data-saver flags first.
      manager.assetManager.submitQueuedAssets();
    } catch (Exception e) {
      Logger.error(e, "Exception while submitQueuedAssetsForDownload");
    }
  }
}
