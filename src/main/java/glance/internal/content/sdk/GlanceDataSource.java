/*
 * Declares the lookup and update calls on stored glances: finding an entity by id, getting content
 * for a filter or the current content, listing entities and a glance's categories, recording
 * timestamped events and peek starts, updating an entity by id, and resetting.
 */
package glance.internal.content.sdk;

import glance.content.sdk.model.GlanceCategory;
import glance.content.sdk.model.GlanceContent;
import glance.internal.content.sdk.store.ContentFilter;
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;

import java.util.ArrayList;
import java.util.List;

public interface GlanceDataSource {
   GlanceEntity findEntity(String glanceId);

   void peekStarted(String glanceId);

   GlanceContent getContentFor(ContentFilter filter);

   ArrayList getAllEntities();

   GlanceContent getCurrentContent();

   List<GlanceCategory> getCategories(String glanceId);

   void recordEvent(String glanceId, long timestamp, String eventType);

   void updateEntity(String glanceId, String value);

   void reset();
}
