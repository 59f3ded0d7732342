package glance.internal.content.sdk.store.room.glance.dao;

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking rows are looked up by glance and deleted by tracking id. These are two different keys.
 */
public interface LsGlanceTrackingDao {

    void insertTracking(LsGlanceTrackingEntity trackingEntity);

    int countTracking();

    ArrayList getAllTracking();

    void updateTracking(LsGlanceTrackingEntity trackingEntity);

    ArrayList getPendingTracking();

    void clearTracking();

    void deleteTrackingByIds(List<String> trackingIds);

    /**
     * Takes a glance id, not a tracking id.
     */
    LsGlanceTrackingEntity getTrackingByGlance(String glanceId);
}
