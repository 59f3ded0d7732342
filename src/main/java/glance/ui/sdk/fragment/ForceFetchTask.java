/*
 * Forces a content refetch only when the config store has no cached games; game pages and the
 * retry listener schedule it as a job.
 */
package glance.ui.sdk.fragment;

import glance.internal.content.sdk.ContentHost;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.CollectionUtils;
import glance.sdk.GlanceSdkRegistry;

public final class ForceFetchTask implements Runnable {
  @Override
  public final void run() {
    try {
      if (CollectionUtils.isEmpty(((ContentHost) GlanceSdkRegistry.getConfigStore()).getCachedGames())) {
        ((ContentHost) GlanceSdkRegistry.getConfigStore()).forceFetch(true);
      }
    } catch (IllegalArgumentException e) {
      // Only IllegalArgumentException is caught here; anything else reaches whoever runs the task.
      Logger.warn("Exception during force fetching the Games", e);
    }
  }
}
