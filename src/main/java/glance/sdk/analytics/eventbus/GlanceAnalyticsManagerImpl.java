/*
 * Turns each analytics call into a named event, builds its properties in a Bundle and hands it to
 * the broadcaster as JSON in the default mode through send. adEvent and customGlanceEvent are
 * different: they pass their own JSON, and customGlanceEvent also passes its own mode. A
 * lock-screen glance is logged in two calls. lockscreenGlanceStarted parks its bundle in
 * startedEvents under a fresh id, and lockscreenGlanceEnded takes the bundle out, adds timing and
 * sends it, so callers must keep that id and pass it back. The impression-id getters read what the
 * start call recorded, and the session id is fixed once, when the instance is built.
 */
package glance.sdk.analytics.eventbus;

import android.content.Context;
import android.os.Bundle;

import glance.internal.sdk.commons.util.BundleUtils;
import glance.internal.sdk.commons.util.JsonSerializer;
import glance.sdk.analytics.eventbus.events.ad.MobileAdAnalyticEvent;
import glance.sdk.analytics.eventbus.events.engagement.OptOutFlowEventExtras;
import glance.sdk.analytics.eventbus.events.engagement.ProductTileClickEventModel;
import glance.sdk.analytics.eventbus.events.session.Mode;
import glance.sdk.analytics.eventbus.subsession.AnalyticsBroadcaster;
import glance.sdk.analytics.eventbus.subsession.BubbleAnalyticsFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

/**
 * Serves the three sides of the analytics event bus and sends every event to the broadcaster.
 * Lock-screen glance events are held from their start until their end, then sent once.
 */
public final class GlanceAnalyticsManagerImpl implements AnalyticsEventBus, EventDispatcher, ContainerAppAnalyticsManager {

    /**
     * The single sink of this class: every method sends its event through this broadcaster.
     */
    private final AnalyticsBroadcaster broadcaster;
    /**
     * Source of the ids handed out by lockscreenGlanceStarted; the first call gets 1, the next 2,
     * and so on, with no reuse while the instance lives.
     */
    private final AtomicLong nextEventId = new AtomicLong(1);
    /**
     * Lock-screen glance bundles that have started but not ended, keyed by event id; an id is
     * present only between its start and its end.
     */
    private final Map<Long, Bundle> startedEvents = new ConcurrentHashMap<>();
    /**
     * Latest impression id per glance id, written only when both ids are non-null because
     * ConcurrentHashMap rejects null keys and values.
     */
    private final Map<String, String> impressionIds = new ConcurrentHashMap<>();
    /**
     * Creation time in milliseconds, returned as the session id for every glance and as the
     * activity session id, and attached to tab_seen events.
     */
    private final long sessionId = System.currentTimeMillis();
    /**
     * Impression id of the most recent lock-screen glance start, whichever glance it was for;
     * volatile so any thread reads the latest write.
     */
    private volatile String impressionId;

    @Inject
    public GlanceAnalyticsManagerImpl(Context context, AnalyticsBroadcaster broadcaster, BubbleAnalyticsFactory bubbleAnalyticsFactory) {
        this.broadcaster = broadcaster;
    }

    /**
     * Serializes the bundle with BundleUtils.toJson and logs it in Mode.DEFAULT, so every
     * bundle-built event shares one mode.
     */
    private void send(String eventType, Bundle props) {
        broadcaster.logEvent(eventType, BundleUtils.toJson(props).toString(), Mode.DEFAULT);
    }

    @Override
    public void sdkEvent(long timeTakenMs, String details) {
        Bundle props = new Bundle();
        // "time" is when the event is logged here, while "timeTaken" is the duration measured by
        // the caller.
        props.putLong("time", System.currentTimeMillis());
        props.putLong("timeTaken", timeTakenMs);
        props.putString("details", details);
        send("sdk_init", props);
    }

    @Override
    public void adEvent(MobileAdAnalyticEvent event) {
        // The event object itself is serialized, so its fields become the payload and its own
        // event type is the name.
        broadcaster.logEvent(event.getEventType(), JsonSerializer.toJson(event, false), Mode.DEFAULT);
    }

    @Override
    public void ctaStarted(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putLong("time", System.currentTimeMillis());
        send("cta_started", props);
    }

    @Override
    public void ctaStarted(String glanceId, String extras) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putLong("time", System.currentTimeMillis());
        props.putString("extras", extras);
        send("cta_started", props);
    }

    @Override
    public long lockscreenGlanceStarted(String glanceId, String impressionId, boolean pollWorthy, String extras) {
        // getAndIncrement is atomic, so concurrent starts never share an id.
        long eventId = nextEventId.getAndIncrement();
        // Overwritten on every start, even with null, so getImpressionId() can return null after a
        // start that had no impression id.
        this.impressionId = impressionId;
        if (glanceId != null && impressionId != null) {
            impressionIds.put(glanceId, impressionId);
        }
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("impressionId", impressionId);
        props.putBoolean("pollWorthy", pollWorthy);
        props.putString("extras", extras);
        // Read back by lockscreenGlanceEnded to compute the duration.
        props.putLong("startTime", System.currentTimeMillis());
        startedEvents.put(eventId, props);
        return eventId;
    }

    @Override
    public void lockscreenGlanceEnded(long eventId, int networkType) {
        // remove both fetches and clears the entry atomically, so a second end call with the same
        // id, or an unknown id, finds null and sends nothing: each glance event is sent at most
        // once.
        Bundle props = startedEvents.remove(eventId);
        if (props == null) {
            return;
        }
        long endTime = System.currentTimeMillis();
        props.putLong("endTime", endTime);
        // Example: a glance started at 1000 and ended at 1750 is sent with duration 750 ms.
        props.putLong("duration", endTime - props.getLong("startTime"));
        props.putInt("networkType", networkType);
        send("lockscreen_glance", props);
    }

    @Override
    public boolean hasEventEnded(long eventId) {
        // True once lockscreenGlanceEnded has removed the entry; an id never issued, such as 0,
        // also counts as ended.
        return !startedEvents.containsKey(eventId);
    }

    @Override
    public String getImpressionId() {
        return impressionId;
    }

    @Override
    public String getImpressionId(String glanceId) {
        // Avoids a lookup with a null key, which ConcurrentHashMap would reject by throwing.
        return glanceId != null ? impressionIds.get(glanceId) : null;
    }

    /**
     * One session per event bus, started with it; every glance belongs to it.
     */
    @Override
    public long getSessionId(String glanceId) {
        return sessionId;
    }

    /**
     * send() logs every event in the default mode.
     */
    @Override
    public String getSessionMode(String glanceId) {
        return Mode.DEFAULT.name();
    }

    @Override
    public void type2ToType1Event(String data, long requestId) {
        Bundle props = new Bundle();
        props.putString("data", data);
        props.putLong("requestId", requestId);
        send("type2_to_type1", props);
    }

    @Override
    public void optOutFlowEvent(String action, String deviceId, String deviceLongId, String region, int sdkVersion,
            long sessionId, String source, OptOutFlowEventExtras extras) {
        Bundle props = new Bundle();
        props.putString("action", action);
        props.putString("deviceId", deviceId);
        props.putString("deviceLongId", deviceLongId);
        props.putString("region", region);
        props.putInt("sdkVersion", sdkVersion);
        // This is the caller's sessionId parameter, which shadows the field, so the event carries
        // the caller's session, not this instance's.
        props.putLong("sessionId", sessionId);
        props.putString("source", source);
        if (extras != null) {
            props.putString("extras", JsonSerializer.toJson(extras, false));
        }
        send("opt_out_flow", props);
    }

    @Override
    public void photoRotationEvent(String eventName, long photoRotationId) {
        Bundle props = new Bundle();
        props.putString("action", eventName);
        props.putLong("photoRotationId", photoRotationId);
        send("photo_rotation", props);
    }

    @Override
    public void reactivationNudgeEvent(String eventName, String source, long sessionId) {
        Bundle props = new Bundle();
        props.putString("action", eventName);
        props.putString("source", source);
        // Also the caller's parameter, not the field.
        props.putLong("sessionId", sessionId);
        send("reactivation_nudge", props);
    }

    // AnalyticsEventBus: the UI SDK screens' events.
    @Override
    public long getActivitySessionId() {
        // The same value that getSessionId returns, so screen events and glance events share one
        // session id.
        return sessionId;
    }

    @Override
    public void sendEvent(String eventName, Bundle bundle) {
        // A null bundle is replaced by an empty one, so the event is still logged with no
        // properties.
        send(eventName, bundle != null ? bundle : new Bundle());
    }

    @Override
    public void dynamicWebTabVisitEvent(String eventName, long duration, String source, String tabSource, long visitTime,
                                        String network, String tabId, String extras) {
        Bundle props = new Bundle();
        props.putLong("duration", duration);
        props.putString("source", source);
        props.putString("tabSource", tabSource);
        props.putLong("visitTime", visitTime);
        props.putString("network", network);
        props.putString("tabId", tabId);
        props.putString("extras", extras);
        // The caller chooses the event name here, unlike most methods, which use a fixed name.
        send(eventName, props);
    }

    @Override
    public void liveEvent(String action, String eventExtras, long fId, String ls, String impressionId, String efficacyId) {
        Bundle props = new Bundle();
        props.putString("action", action);
        props.putString("extras", eventExtras);
        props.putLong("fId", fId);
        props.putString("ls", ls);
        props.putString("impressionId", impressionId);
        props.putString("efficacyId", efficacyId);
        send("live_event", props);
    }

    /**
     * Times each tab was seen during this instance's life. It is a plain HashMap, so every access
     * goes through the synchronized block below.
     */
    private final java.util.Map<String, Integer> tabSeenCounts = new java.util.HashMap<>();

    @Override
    public void incTabSeenCount(String tab) {
        int count;
        synchronized (tabSeenCounts) {
            // merge stores 1 on a tab's first sight and adds 1 after that, so the third call for
            // "news" sends count 3; the count is read inside the lock, so concurrent calls each
            // send a distinct value.
            count = tabSeenCounts.merge(tab, 1, Integer::sum);
        }
        Bundle props = new Bundle();
        props.putString("tab", tab);
        props.putInt("count", count);
        props.putLong("sessionId", sessionId);
        send("tab_seen", props);
    }

    @Override
    public void followCreator(String glanceId, String source, String userId, String bubbleId, String creatorId, boolean follow) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("source", source);
        props.putString("userId", userId);
        props.putString("bubbleId", bubbleId);
        props.putString("creatorId", creatorId);
        // A single method covers both directions, and the flag picks the event name.
        send(follow ? "follow_creator" : "unfollow_creator", props);
    }

    @Override
    public void disabledCtaTapCount(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        send("disabled_cta_tap", props);
    }

    @Override
    public void sendOfflineNudgeEvent(String glanceId, String bubbleId, String extras) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("bubbleId", bubbleId);
        props.putString("extras", extras);
        send("offline_nudge", props);
    }

    @Override
    public void appShortcutEvent(String glanceId, String action) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("action", action);
        send("app_shortcut", props);
    }

    @Override
    public void appShortcutEvent(String glanceId, String action, long durationMs) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("action", action);
        props.putLong("duration", durationMs);
        send("app_shortcut", props);
    }

    @Override
    public void glanceDislikeOption(String glanceId, String extras) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("extras", extras);
        send("glance_dislike_option", props);
    }

    @Override
    public void holdStarted() {
        send("glance_hold_started", new Bundle());
    }

    @Override
    public void holdEnded() {
        send("glance_hold_ended", new Bundle());
    }

    @Override
    public void glanceTapCount(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        send("glance_tap", props);
    }

    @Override
    public void glanceSwipeOnTap(String glanceId, String extras) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("extras", extras);
        send("glance_swipe_on_tap", props);
    }

    @Override
    public void productTileClickEvent(String glanceId, String bubbleId, ProductTileClickEventModel model, String eventSource) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("bubbleId", bubbleId);
        // model is dereferenced, so it must not be null.
        props.putString("productId", model.getProductId());
        props.putString("productName", model.getProductName());
        props.putString("originalPrice", model.getOriginalPrice());
        props.putString("sellPrice", model.getSellPrice());
        props.putString("creatorId", model.getCreatorId());
        props.putString("source", eventSource);
        send("product_tile_click", props);
    }

    @Override
    public void sendUnmuteNudgeEngagementEvent(String type, String glanceId, String bubbleId) {
        Bundle props = new Bundle();
        props.putString("type", type);
        props.putString("glanceId", glanceId);
        props.putString("bubbleId", bubbleId);
        send("unmute_nudge", props);
    }

    @Override
    public void startHighlightsSession(String source, String subjectId, int bubbleCount, String from, int liveBubbles) {
        Bundle props = new Bundle();
        props.putString("source", source);
        props.putString("subjectId", subjectId);
        props.putInt("bubbleCount", bubbleCount);
        props.putString("from", from);
        props.putInt("liveBubbles", liveBubbles);
        props.putLong("time", System.currentTimeMillis());
        send("highlights_session_started", props);
    }

    @Override
    public void endHighlightsSession(String source, String subjectId, String sessionMode) {
        Bundle props = new Bundle();
        props.putString("source", source);
        props.putString("subjectId", subjectId);
        props.putString("sessionMode", sessionMode);
        props.putLong("time", System.currentTimeMillis());
        send("highlights_session_ended", props);
    }

    @Override
    public void ctaLoaded(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putLong("time", System.currentTimeMillis());
        send("cta_loaded", props);
    }

    @Override
    public void ctaEnded(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putLong("time", System.currentTimeMillis());
        send("cta_ended", props);
    }

    @Override
    public void interestCollectionEvent(String glanceId, String bubbleId, String action, Map<String, ?> label) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("bubbleId", bubbleId);
        props.putString("action", action);
        // The label map is added as JSON only when present; otherwise the key is absent.
        if (label != null) props.putString("label", JsonSerializer.toJson(label, true));
        send("interest_collection", props);
    }

    @Override
    public void customGlanceEvent(String glanceId, String eventType, String data, String source, Mode mode) {
        // Bypasses send: data goes out as given, in the caller's mode; glanceId and source are not
        // included.
        broadcaster.logEvent(eventType, data, mode);
    }

    @Override
    public void globalNudgeEvent(glance.sdk.analytics.eventbus.events.engagement.GlobalNudgeAnalyticDao dao) {
        Bundle props = new Bundle();
        props.putString("clickedId", dao.getClickedId());
        props.putString("glanceId", dao.getCallerId());
        props.putLong("timeSince", dao.getTimeSince());
        props.putString("networkType", dao.getNetworkType());
        // These three getters return nullable boxed Integers. putInt takes an int, so each is
        // unboxed only after a null check, because unboxing null would throw; a missing value
        // means the key is absent.
        if (dao.getNudgeId() != null) props.putInt("nudgeId", dao.getNudgeId());
        if (dao.getNudgeType() != null) props.putInt("nudgeType", dao.getNudgeType());
        if (dao.getNudgePosition() != null) props.putInt("position", dao.getNudgePosition());
        props.putLong("startTime", dao.getStartTimestamp());
        props.putLong("endTime", dao.getEndTimestamp());
        props.putString("selectedAction", dao.getSelectedAction());
        props.putString("clickedAction", dao.getClickedAction());
        props.putString("pageShow", dao.getPageTypeShow());
        send("global_nudge", props);
    }

    @Override
    public void keepScreenOnEvent(glance.sdk.analytics.eventbus.events.engagement.KeepScreenOnAnalyticDao dao) {
        Bundle props = new Bundle();
        // The DAO's event type is sent as the "type" property, while the event name stays
        // keep_screen_on.
        props.putString("type", dao.getEventType());
        props.putString("glanceId", dao.getGlanceId());
        props.putLong("timeSince", dao.getTimeSince());
        send("keep_screen_on", props);
    }

    @Override
    public void videoLoaded(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        send("video_loaded", props);
    }

    @Override
    public void videoStarted(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        send("video_started", props);
    }

    @Override
    public void videoPlayCalled(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        send("video_play_called", props);
    }

    @Override
    public void videoPlayStarted(String glanceId, boolean autoPlay, String source) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putBoolean("autoPlay", autoPlay);
        props.putString("source", source);
        send("video_play_started", props);
    }

    @Override
    public void videoFirstFrameRender(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        send("video_first_frame", props);
    }

    @Override
    public void videoPlayCount(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        send("video_play_count", props);
    }

    @Override
    public void videoEnded(String glanceId) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        send("video_ended", props);
    }

    @Override
    public void onVideoStatsUpdate(String glanceId, String stats) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("stats", stats);
        send("video_stats", props);
    }

    @Override
    public void videoViewMilestone(String glanceId, int percent) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        // The percent is sent as given; it is not checked against any range.
        props.putInt("percent", percent);
        send("video_view_milestone", props);
    }
}
