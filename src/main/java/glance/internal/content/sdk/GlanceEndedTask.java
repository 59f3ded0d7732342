/*
 * Runs as a background task that marks one glance's tracking row as ended. It acts only when
 * endFlag is true and the owner's config reports not enabled. It then loads the
 * LsGlanceTrackingEntity for glanceId, sets ended to TRUE and writes the row back; when no row
 * exists, it only logs.
 */
package glance.internal.content.sdk;

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity;
import glance.internal.content.sdk.store.room.glance.repository.GlanceDao;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.BackgroundTask;

public final class GlanceEndedTask implements BackgroundTask {
   public final EventOwner owner;
   public final boolean endFlag;
   public final String glanceId;

   public GlanceEndedTask(EventOwner owner, boolean endFlag, String glanceId) {
      this.owner = owner;
      this.endFlag = endFlag;
      this.glanceId = glanceId;
   }

   @Override
   public final void execute() {
      EventOwner owner = this.owner;
      // The config is read when the task runs, so the state at execution time, not at
      // construction, decides whether anything is written.
      if (!owner.configProvider.getConfig().isEnabled() && this.endFlag) {
         GlanceDao glanceDao = owner.glanceDao;
         String glanceId = this.glanceId;
         LsGlanceTrackingEntity entry = glanceDao.getTrackingByContentId(glanceId);
         if (entry == null) {
            Logger.i("Ls Glance Entry null for glanceEnded for id %s", glanceId);
         } else {
            entry.ended = Boolean.TRUE;
            glanceDao.updateTracking(entry);
         }
      }
   }
}
