package com.dorririx.platform.live.page.domain

import com.dorririx.analytics_api.data.events.AnalyticsEvent
import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.page.data.dataclass.LiveAnalyticsArgument
import java.util.UUID

/**
 * The live page's analytics session: where the viewer came from ([liveArgument], the opener's [analyticsParams]), the
 * feed session ([liveParam]) and the stream session ([streamSession]), and the page's events (video start, dismiss,
 * exit, the realtime refresh), logged as the platform's analytics events.
 */
class LiveImp {
    var liveArgument: LiveAnalyticsArgument? = null
    var analyticsParams: Map<String, String>? = null

    /** The viewers of the stream in sight. */
    val viewers = mutableSetOf<String>()

    class LiveParam {
        var videoPlayStartTime = 0L
        var params: MutableMap<String, String?>? = null
        var source: String? = null
            private set

        fun startSession(source: String?) {
            this.source = source
            videoPlayStartTime = System.currentTimeMillis()
            params = linkedMapOf()
        }
    }

    class StreamSession {
        var source: String? = null
        var dismissReason: String? = null
        private val id = UUID.randomUUID().toString()

        fun sessionId(): String = id
    }

    class AnalyticsLogger {
        fun log(event: BaseEvent) = PlatformComponentHolder.getComponent().analyticsManager().logEvent(event)
    }

    private val liveParam = LiveParam()
    private val streamSession = StreamSession()
    private val logger = AnalyticsLogger()

    fun liveParam() = liveParam

    fun streamSession() = streamSession

    fun analyticsLogger() = logger

    /** Where the stream session came from, as the listener pieces' events name it. */
    class SourceInfo(private val name: String?) {
        fun sourceName() = name
    }

    fun sourceInfo() = SourceInfo(streamSession.source)

    /** [params] with the feed session's params before them (the call's own win). */
    fun addCommonParams(params: Map<String, String?>): Map<String, String?> = liveParam.params.orEmpty() + params

    /** A double tap on the stream of [model] (it sends a like). */
    fun onDoubleTap(model: LiveChannelStreamIdModel) = logClick("double_tap", model)

    /** A like sent on the stream of [model]. */
    fun onLike(model: LiveChannelStreamIdModel) = logClick("like", model)

    /** A tap on the like button of the stream of [model]. */
    fun logLikeClick(model: LiveChannelStreamIdModel) = logClick("like_button", model)

    private fun logClick(category: String, model: LiveChannelStreamIdModel) = logger.log(
        ClickEvent("click", "live", addCommonParams(emptyMap()), category, "live_feed", model.streamId, model.channelId,
            sourceInfo().sourceName())
    )

    fun updateSource(source: String?) {
        streamSession.source = source
    }

    private fun log(action: String, params: Map<String, String?>) = logger.log(
        AnalyticsEvent("impression", "live", action, streamSession.source, streamSession.sessionId(),
            (liveParam.params.orEmpty() + params).toMap(LinkedHashMap()))
    )

    /** The first frame played (or the feed failed): the time since the session started. */
    fun logVideoStart() = log("video_start",
        mapOf("load_time" to (System.currentTimeMillis() - liveParam.videoPlayStartTime).toString()))

    /** The page was closed ([how]: "tap" or "system") on the stream [streamId] at [position]. */
    fun logDismiss(streamId: String?, position: Int?, how: String) =
        log("live_dismiss", mapOf("stid" to streamId, "position" to position?.toString(), "type" to how))

    /** The page went away ([reason]: "back_press" or "tab_change"). */
    fun logExit(reason: String) = log("live_feed_exit", mapOf("exit_source" to reason,
        "duration" to (System.currentTimeMillis() - liveParam.videoPlayStartTime).toString()))

    /** The page joined ([joined]) or left the realtime refresh channel of [streamId]. */
    fun logDynamicRefresh(joined: Boolean, streamId: String?) =
        log(if (joined) "dynamic_refresh_join" else "dynamic_refresh_leave", mapOf("stid" to streamId))

    /** A follow button's tap on [userId]: [action] "follow" or "unFollow", from [followMode], cohort [cohortType]. */
    fun logFollowEvent(userId: String?, followMode: String?, cohortType: Int?, action: String) = log("follow_btn_clicked",
        mapOf("user_eid" to userId, "follow_mode" to followMode, "cohort_type" to cohortType?.toString(), "e_action" to action))

    /** The live card of the stream in sight, as the pitara events name it; none until a card sets it. */
    class SessionHelper {
        var liveCardId: String? = null
    }

    val sessionHelper = SessionHelper()

    /** The viewer's action on the pitara [pitaraId] of [streamId], in [pitaraState]. */
    fun logPitaraAction(streamId: String?, userId: String?, pitaraState: String?, pitaraId: String?) = log("pitara_action",
        mapOf("stid" to streamId, "user_id" to userId, "pitara_state" to pitaraState, "pitara_Id" to pitaraId))
}
