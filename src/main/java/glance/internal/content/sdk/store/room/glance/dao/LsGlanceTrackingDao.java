/*
 * Declares the tracking store's operations: insert, update and single-row lookup by glance id,
 * full and pending listings, a row count, and deletion of all rows or of those whose glance ids
 * are listed.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity;

import java.util.List;

/**
 * One tracking row per lock-screen glance, keyed by its glance id.
 */
public interface LsGlanceTrackingDao {

    void insertTracking(LsGlanceTrackingEntity trackingEntity);

    int countTracking();

    List<LsGlanceTrackingEntity> getAllTracking();

    void updateTracking(LsGlanceTrackingEntity trackingEntity);

    List<LsGlanceTrackingEntity> getPendingTracking();

    void deleteAllTracking();

    void deleteTrackingByIds(List<String> glanceIds);

    LsGlanceTrackingEntity getTrackingByGlance(String glanceId);
}
