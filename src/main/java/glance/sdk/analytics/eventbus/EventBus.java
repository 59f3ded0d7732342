package glance.sdk.analytics.eventbus;

import glance.sdk.analytics.eventbus.events.ad.MobileAdAnalyticEvent;
import glance.sdk.analytics.eventbus.events.engagement.ProductTileClickEventModel;

/**
 * The SDK side of the analytics event bus (GlanceAnalyticsComponent.getGlanceAnalyticsManager).
 */
public interface EventBus {

    /**
     * The SDK finished starting after timeTakenMs; details describe the start.
     */
    void sdkEvent(long timeTakenMs, String details);

    void adEvent(MobileAdAnalyticEvent event);

    /** The CTA of the glance started (opened or is opening). */
    void ctaStarted(String glanceId);

    /** The same, with what started it (extras as JSON, e.g. {"cta_trigger": "user"}). */
    void ctaStarted(String glanceId, String extras);

    /** The user followed (follow true) or unfollowed a creator, from a glance of a bubble or a page (source). */
    void followCreator(String glanceId, String source, String userId, String bubbleId, String creatorId, boolean follow);

    /**
     * The impression id the glance was last started with, or null when it was not started.
     */
    String getImpressionId(String glanceId);

    long getSessionId(String glanceId);

    /**
     * The name of the session Mode the glance's events are logged in.
     */
    String getSessionMode(String glanceId);

    /** The user came back online after the offline nudge; extras hold the offline period ({"startTime","endTime"}). */
    void sendOfflineNudgeEvent(String glanceId, String bubbleId, String extras);

    /** The add-shortcut sheet's event (action: dialog_shown, user_confirmation ...) for the glance it opened over. */
    void appShortcutEvent(String glanceId, String action);

    /** The same, with how long the sheet was open (its dismissal). */
    void appShortcutEvent(String glanceId, String action, long durationMs);

    /** The dislike sheet of the glance closed; extras say how ({"dislikeDialogDismiss": option, swipe_up ...}). */
    void glanceDislikeOption(String glanceId, String extras);

    /** The user held the current page (a long press) and let it go. */
    void holdStarted();

    void holdEnded();

    /** The user tapped the glance's page. */
    void glanceTapCount(String glanceId);

    /** A tap moved the feed on from the glance (extras: {"swipe_on_tap":1}). */
    void glanceSwipeOnTap(String glanceId, String extras);

    /** A product tile of the glance's call to action was tapped (eventSource: where the tile was). */
    void productTileClickEvent(String glanceId, String bubbleId, ProductTileClickEventModel model, String eventSource);

    // The video pages' events (NativeVideoGlanceFragmentV2): loading, start, first frame, full plays, end and stats.
    void videoLoaded(String glanceId);

    void videoStarted(String glanceId);

    void videoPlayCalled(String glanceId);

    /** Playback started (autoPlay: without a tap; source: what started it, may be null). */
    void videoPlayStarted(String glanceId, boolean autoPlay, String source);

    void videoFirstFrameRender(String glanceId);

    /** The video was played to its end once more. */
    void videoPlayCount(String glanceId);

    void videoEnded(String glanceId);

    /** The playback stats of the video (JSON). */
    void onVideoStatsUpdate(String glanceId, String stats);

    /** A view milestone (percent of the video played) was reached. */
    void videoViewMilestone(String glanceId, int percent);
}
