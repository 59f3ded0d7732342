/*
 * Declares the storage operations for glances: lookups, counts and deletions keyed by string
 * glance id, and selection queries that narrow candidates by excluded ids, category ids, network
 * type, a GlanceFilter and a time. It also covers per-glance timestamp and status updates, and
 * reads and writes of tracking entities, ad responses and categories. Being an interface, it fixes
 * no selection order or query logic; each implementation decides how a glance is chosen or
 * counted.
 */
package glance.internal.content.sdk.store.room.glance.repository;

import glance.content.sdk.model.GamPgAdResponse;
import glance.content.sdk.model.GlanceCategory;
import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.GlanceDebugInfo;
import glance.content.sdk.model.LiveInteraction;
import glance.content.sdk.model.RelativeTime;
import glance.internal.content.sdk.model.GlanceDetailedInfo;
import glance.internal.content.sdk.store.GlanceFilter;
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;
import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity;

import java.util.List;

public interface GlanceDao {

  /**
   * The offset and limit page through the stored ids; the order that keeps paging stable is set by
   * the implementation.
   */
  List<String> getIdsInRange(int offset, int limit);

  /**
   * Takes a RelativeTime, category ids, a network type and a filter, unlike findGlanceEntity,
   * which takes a boxed Long time and no category ids.
   */
  GlanceEntity getNextGlanceEntity(RelativeTime time, boolean isAd, List<String> idsToExclude,
      List<String> categoryIds, int networkType, GlanceFilter filter);

  void updateDeliveryTime(long time, String glanceId);

  void updateLastRenderedTime(long time, String glanceId);

  LsGlanceTrackingEntity getTrackingEntity(String contentId);

  List<String> filterIds(List<String> ids, List<String> categoryIds);

  /**
   * idsToExclude is a raw List and time is a boxed Long, so a caller can pass null for the time;
   * what null means is left to the implementation.
   */
  GlanceEntity findGlanceEntity(List idsToExclude, GlanceFilter filter, Long time, boolean isAd);

  void updateCategories(String glanceId, List<String> categoryIds);

  void saveLiveInteraction(LiveInteraction liveInteraction);

  boolean insertGlanceContent(GlanceContent content, Long expiryTime);

  /**
   * Varargs: a call with no arguments passes an empty array, not null.
   */
  void deleteGlances(String... glanceIds);

  List<String> getAllIds();

  boolean containsGlance(String glanceId);

  GlanceEntity getFirstGlanceEntity(boolean isActive);

  int getGlanceCount();

  /**
   * The status is a boxed Boolean, so null can be passed alongside the source string.
   */
  void updateStatus(Boolean status, String glanceId, String source);

  List<String> getActiveIds();

  void updateImageId(String glanceId, String imageId);

  List<String> getExistingIds(List<String> ids);

  boolean hasGlanceForTime(List<String> ids, RelativeTime time);

  int countEligibleGlances(List<String> idsToExclude, List<String> categoryIds, RelativeTime time, int networkType);

  void saveGlanceEntity(GlanceEntity glanceEntity, List<String> categoryIds, GlanceFilter filter);

  List<String> getOldestIds(int limit);

  GlanceEntity findGlanceEntityForTime(List idsToExclude, GlanceFilter filter, Long time);

  GlanceEntity findGlanceEntityForRelativeTime(RelativeTime time, GlanceFilter filter, List idsToExclude,
      List categoryIds);

  void deactivateGlances(String... glanceIds);

  GlanceContent getGlanceContent(String glanceId);

  int getActiveGlanceCount();

  GamPgAdResponse getAdResponse(String glanceId);

  void updateAdResponse(String glanceId, GamPgAdResponse adResponse);

  void deleteGlance(String glanceId);

  void deleteGlancesNotIn(List<String> ids);

  GlanceEntity getGlanceEntity(String glanceId);

  /**
   * Differs from countEligibleGlances in taking a GlanceFilter instead of an int network type.
   */
  int countGlancesForTime(List<String> idsToExclude, List<String> categoryIds, RelativeTime time,
      GlanceFilter filter);

  List<GlanceCategory> getCategories(String glanceId);

  List<String> getLeastPriorityIds(int limit);

  List<GlanceEntity> getGlancesByTypes(List<Integer> types);

  List<String> getExpiredIds();

  void insertTrackingEntity(LsGlanceTrackingEntity trackingEntity);

  int countByTypes(List<String> ids, List<Integer> types);

  List<String> getViewedIds();

  List<GlanceContent> getAllGlanceContents();

  int getAdCount();

  GlanceDebugInfo getDebugInfo(RelativeTime time, GlanceFilter filter, List idsToExclude, List categoryIds,
      boolean isAd);

  void insertGlanceEntity(GlanceEntity glanceEntity);

  void deleteExpiredGlances();

  List<LsGlanceTrackingEntity> getAllTrackingEntities();

  GlanceEntity findFallbackGlanceEntity(List idsToExclude, GlanceFilter filter, Long time, boolean isAd);

  GlanceDetailedInfo getDetailedInfo();

  void updateLastViewedTime(long time, String glanceId);

  void markGlanceViewed(String glanceId);

  void resetViewedStates();

  void updateEntryStatus(int value, String id);

  void resetGlance(String glanceId);

  List<String> getAdIds();

  void updateTrackingEntity(LsGlanceTrackingEntity trackingEntity);

  int getViewedCount();

  void updateLastInteractionTime(long time, String glanceId);

  void deleteAll();

  /**
   * Returns a primitive long, so an implementation must produce a number even for an unknown
   * glance id.
   */
  long getDeliveryTime(String glanceId);

  int getUnviewedCount();

  List<String> getIdsForLanguage(String languageId);

  void updateGlanceEntity(GlanceEntity glanceEntity);

  void updateExpiryTime(long time, String glanceId);
}
