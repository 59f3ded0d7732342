package app.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.internal.sdk.config.mobileads.AdPlacementConfig;

/**
 * An analytics session of a mode (a rewarded game's, say) with the ad sessions opened in it: each ad session is opened
 * for a placement and its ad under a handle, and closed by that handle. A session's key for a placement names the
 * session, its reward and the ad open there.
 */
public class GlanceSession {
    /** The session the rewarded screen last started. */
    public static GlanceSession current;

    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, AdSession> adSessions = new ConcurrentHashMap<>();

    private final long analyticsSessionId;
    private final GlanceAnalyticsSession.Mode mode;
    private final long rewardId;

    GlanceSession(long analyticsSessionId, GlanceAnalyticsSession.Mode mode, long rewardId) {
        this.analyticsSessionId = analyticsSessionId;
        this.mode = mode;
        this.rewardId = rewardId;
    }

    /** Opens an ad session of the placement's ad; the handle closes it. */
    public static long openSession(String placement, int id, String adId, AdPlacementConfig config) {
        long handle = handles.incrementAndGet();
        adSessions.put(handle, new AdSession(placement, adId));
        return handle;
    }

    public static void closeSession(long handle) {
        adSessions.remove(handle);
    }

    /** The key of this session at the placement: with the ad open there, else without one. */
    public String getSessionKey(String placement) {
        String adId = null;
        for (AdSession session : adSessions.values()) {
            if (placement != null && placement.equals(session.placement)) {
                adId = session.adId;
            }
        }
        return analyticsSessionId + ":" + mode.name().toLowerCase() + ":" + rewardId + ":" + placement + (adId != null ? ":" + adId : "");
    }

    @Override
    public String toString() {
        return "GlanceSession(" + analyticsSessionId + ", " + mode + ", " + rewardId + ")";
    }

    private static final class AdSession {
        final String placement;
        final String adId;

        AdSession(String placement, String adId) {
            this.placement = placement;
            this.adId = adId;
        }
    }
}
