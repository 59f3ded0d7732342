/*
 * Runs as a background task that logs one mediation event for a glance through the owner's event
 * logger. It counts pending rows in GlanceDao and, when glanceId is set and matches an entity,
 * reads that entity's eCPM. Only mediation_lose and mediation_no_fill events turn these two values
 * into a JSON payload; every other event is logged with a null payload.
 */
package glance.internal.content.sdk;

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;
import glance.internal.content.sdk.store.room.glance.repository.GlanceDao;
import glance.internal.sdk.commons.util.BackgroundTask;
import glance.internal.sdk.commons.util.JsonSerializer;

import java.util.HashMap;

public final class MediationEventTask implements BackgroundTask {
   public final EventOwner owner;
   public final String glanceId;
   public final String eventName;
   public final String sourceId;

   public MediationEventTask(EventOwner owner, String glanceId, String eventName, String sourceId) {
      this.owner = owner;
      this.glanceId = glanceId;
      this.eventName = eventName;
      this.sourceId = sourceId;
   }

   @Override
   public final void execute() {
      EventOwner owner = this.owner;
      GlanceDao glanceDao = owner.glanceDao;
      int pendingCount = glanceDao.countPending();
      String glanceId = this.glanceId;
      // Stays null when glanceId is null or no entity matches, and is then stored as the gl value
      // in the payload map.
      Float ecpm = null;
      if (glanceId != null) {
         GlanceEntity entity = glanceDao.getEntityById(glanceId);
         if (entity != null) {
            ecpm = entity.getEcpm();
         }
      }

      String eventName = this.eventName;
      String payload;
      if (!"mediation_lose".equals(eventName) && !"mediation_no_fill".equals(eventName)) {
         payload = null;
      } else {
         // For example, an eCPM of 1.5 with 3 pending rows gives a map with gl 1.5 and spCount 3,
         // which JsonSerializer then turns into the payload string.
         HashMap map = new HashMap();
         map.put("gl", ecpm);
         map.put("spCount", pendingCount);
         payload = JsonSerializer.toJson(map, true);
      }

      owner.eventLogger.logMediationEvent(glanceId, this.sourceId, eventName, payload);
   }
}
