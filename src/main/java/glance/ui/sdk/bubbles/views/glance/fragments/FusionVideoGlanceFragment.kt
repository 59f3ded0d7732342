/*
 * Shows a fusion video glance: a native video player and a web view from the same layout, with the
 * web page driving playback through a native bridge. When a glance arrives, live peeks get a fixed
 * duration from their show window and the intro player is prepared. On each visibility change the
 * fragment checks the network and the show window, then plays the intro or live video, or hides
 * the player and schedules a delayed live start. The page registers JavaScript callback names and
 * time marks through nativeLiveCallback, and the fragment later calls those names with
 * evaluateScript. Live events go to liveEventListener as JSON from buildEventJson, and mute state
 * is shared with the bubble view model.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.d0
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.gson.JsonSyntaxException
import glance.content.sdk.model.AppMeta
import glance.content.sdk.model.FusionVideoPeek
import glance.content.sdk.model.WebOverlay
import glance.internal.content.sdk.beacons.BeaconEvent
import glance.internal.sdk.commons.Logger
import glance.render.sdk.AudioInfo
import glance.render.sdk.GlanceWebView
import glance.render.sdk.NativeLiveBridge
import glance.render.sdk.VideoInfo
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.adapters.GlanceDuration
import glance.ui.sdk.bubbles.custom.views.BubbleSource
import glance.ui.sdk.bubbles.di.BubbleComponent
import glance.ui.sdk.bubbles.models.AgoraClientEvent
import glance.ui.sdk.bubbles.models.AgoraClientState
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.GlanceTrigger
import glance.ui.sdk.utils.ErrorDetail
import glance.ui.sdk.utils.LiveSessionDetail
import glance.ui.sdk.utils.UnmuteNudgeState
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_fusion_video.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Inherits web peek behaviour from BaseWebPeekGlanceFragment and inflates layout_fusion_video,
 * whose synthetic views webview and fusionVideoView are used throughout.
 */
class FusionVideoGlanceFragment : BaseWebPeekGlanceFragment(R.layout.layout_fusion_video) {

    /**
     * Cached in onViewCreated; until then getStreamUrl returns "" and every peek-based check here
     * sees null.
     */
    private var fusionVideoPeek: FusionVideoPeek? = null
    /**
     * Delayed live start from playLiveFusionVideo; it is cancelled on invisibility and when the
     * intro resumes within the show window.
     */
    private var liveStartJob: Job? = null
    /**
     * When true, onFragmentInvisible sends VIDEO_ENDED and then clears it.
     */
    private var videoEndedPending = false
    private var networkUnavailable = false
    private var lastStatus: String? = null
    /**
     * JavaScript function name registered by the page through onRegisterResetVideo;
     * resetPlayerState calls it with no arguments.
     */
    private var resetVideoCallback: String? = null
    private var pendingFlag = false
    private var progressUpdateJob: Job? = null
    private var unusedFlag = false
    /**
     * While true, muteAudio from the page still updates the view model but leaves the player
     * volume alone; resetPlayerState clears it.
     */
    private var suppressMuteSync = false
    /**
     * JavaScript function names registered by the page; while null, state and RTC events are not
     * sent to the page.
     */
    private var clientStateChangeCallback: String? = null
    private var rtcEventCallback: String? = null
    /**
     * Last state passed to sendAgoraStateToWeb; the page reads it through getAgoraState, and
     * onFragmentInvisible uses it to decide whether to send HOST_UNPUBLISHED.
     */
    private var agoraState = AgoraClientState.INITIALIZED
    private var scheduledLiveStartMs: Long? = null
    /**
     * Chooses the URL that setupLiveIntroVideo gives to setupIntroPlayer: false selects the
     * repeatable intro URL and true selects the live stream URL.
     */
    private var shouldPlayIntroOnce = false
    /**
     * Joined by checkAndResumeLiveIntroVideo so the intro player is set up before it is played.
     */
    private var liveIntroJob: Job? = null
    private var liveSessionDetail: LiveSessionDetail? = null
    /**
     * Polling interval for the progress loop, in milliseconds, taken from registerTimeUpdate.
     */
    private var intervalMs: Long = 0

    /**
     * FIFO queue of playback seconds from the page. The progress loop only looks at the head, so
     * order matters: with [0,5,10] each mark fires as playback reaches it, but with [10,5] the 5
     * waits until 10 has fired.
     */
    private val pendingEvents = LinkedList<Int>()
    /**
     * JavaScript function called for each reached time mark; the progress loop does not start
     * while this is null.
     */
    private var progressEventName: String? = null

    /**
     * Applies the mute to the player, reports LIVE_MUTED or LIVE_UNMUTED, and flips the shared
     * view model mute state.
     */
    private val muteToggleListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            setLiveMuted(isChecked)
            val event = if (isChecked) "LIVE_MUTED" else "LIVE_UNMUTED"
            sendLiveEvent(event, buildEventJson(event).toString())
            getBubbleViewModel().muteState.toggleMuted(isChecked)
        }
    }

    /**
     * Created lazily with this fragment and exposed through getNetworkLiveData.
     */
    private val networkObserver: d0<Boolean> by lazy {
        NetworkObserver(this)
    }

    /**
     * Attached to fusionVideoView as its listener in setupLiveIntroVideo.
     */
    private val playerStateCallback = FusionPlayerStateCallback(this)

    override fun getNetworkLiveData(): d0<Boolean> = networkObserver

    private val logTag = "FusionWebPeekGlanceFragment"

    override fun shouldShowUnmuteNudge(): Boolean = false

    override fun getWebView(): GlanceWebView? {
        return webview
    }

    /**
     * No separate overlay web view exists, and setupWebViewForOverlayIfNeeded is empty for the
     * same reason.
     */
    override fun getOverlayWebView(): GlanceWebView? {
        return null
    }

    /**
     * Live peeks join the overlay URL and its suffix, each null counting as "", so "a" and "b"
     * give "ab" and a null suffix gives "a". Non-live peeks, or any call before onViewCreated,
     * give "". The guard reads the cached field but the URL parts come from requireGlance().
     */
    override fun getStreamUrl(): String {
        return if (fusionVideoPeek != null && fusionVideoPeek?.isLive() == true) (requireGlance().getPeek().getFusionVideoPeek().getOverlayStreamUrl()
            ?: "") + (requireGlance().getPeek().getFusionVideoPeek()
            .getOverlayStreamUrlSuffix() ?: "") else ""
    }

    /**
     * Builds the base beacon and sets only the slug id, which stays null when the peek has none.
     */
    override fun createBeaconConfig(glance: BubbleGlance): BeaconEvent {
        val videoPeek = glance.getPeek().getFusionVideoPeek()
        val slugId = videoPeek?.getSlugId()
        return createBeaconBuilder(glance).beacon.apply {
            this.slugId = slugId
        }
    }

    /**
     * A null context makes the offline test false, so the content still loads. When offline, the
     * flag is recorded and nothing is loaded.
     */
    override fun setupWebViewIfOnline() {
        webview?.setBackgroundColor(Color.TRANSPARENT)
        val isOffline = context?.isNetworkAvailable() == false
        if (isOffline) {
            networkUnavailable = true
            return
        }
        val beaconEvent = createBeaconConfig(requireGlance())

        webview?.loadContent(
            getStreamUrl(),
            true,
            beaconEvent,
            getAbHintTriggerListener(),
            getMessageListener()
        )
    }

    /**
     * Web content and the player are torn down before super so the views still exist when release
     * runs.
     */
    override fun onDestroyView() {
        webview?.destroyContent()
        fusionVideoView?.release()
        super.onDestroyView()
    }

    override fun injectDependencies(component: BubbleComponent) {
        component.inject(this)
    }

    /**
     * Both the glance view callback and the cached peek are skipped when no glance is set yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        glance?.glanceId?.let { onGlanceViewCreated(it) }
        fusionVideoPeek = glance?.getPeek()?.getFusionVideoPeek()
        Logger.log("$logTag View created for id: ${glance?.glanceId}")
    }

    /**
     * Returns the intro player to its starting state. It calls the page's reset callback if one is
     * registered and always reports ONBOARDING_VIDEO_ENDED. It then sets repeat mode from the
     * peek, seeks to the default position, and applies the current mute as volume.
     */
    private fun resetPlayerState() {
        suppressMuteSync = false
        val reset = resetVideoCallback?.let {
            "$it()"
        }
        if (reset != null) {
            webview?.evaluateScript(reset, null)
        }
        onIntroVideoEnded(false)
        // A null repeat flag gives true here, while onFragmentInvisible gives false for the same
        // null.
        shouldPlayIntroOnce = fusionVideoPeek?.getShouldRepeatIntroVideo() != true
        fusionVideoView?.apply {
            setRepeatState(if (fusionVideoPeek?.getShouldRepeatIntroVideo() == true) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
            hideIntro()
            playerView?.let { androidx.compose.animation.core.j.o0(it) }
            activePlayer?.seekToDefaultPosition()
            // Because isMuted defaults to true, an unknown mute state starts the player silent.
            if (this@FusionVideoGlanceFragment.isMuted()) player?.volume = 0f else restoreVolume()
        }
        if (fusionVideoPeek?.isLive() == true) {
            webview?.let { androidx.compose.animation.core.j.o0(it) }
        }
    }

    private fun isMuted(): Boolean {
        // A view model with no mute value counts as muted.
        return getBubbleViewModel().muteState.isMuted() ?: true
    }

    /**
     * Live peeks get a fixed duration of end minus start, both in seconds and converted to
     * milliseconds, with missing times counting as 0. For example, start 1000 and end 4600 give
     * 3,600,000 ms. The intro player is set up after that for every peek.
     */
    override fun onGlanceReceived(glance: BubbleGlance) {
        super.onGlanceReceived(glance)
        if (glance.getPeek().getFusionVideoPeek().isLive()) {
            glanceDuration = GlanceDuration.Fixed(
                TimeUnit.SECONDS.toMillis(
                    glance.getPeek().getFusionVideoPeek().getShowEndTime() ?: 0L
                ) - TimeUnit.SECONDS.toMillis(
                    glance.getPeek().getFusionVideoPeek().getShowStartTime() ?: 0L
                )
            )
        }
        Logger.log("$logTag onGlanceReceived")
        setupLiveIntroVideo(glance)
    }

    /**
     * Replaces any pending start. After the delay the live video is reset only if the fragment is
     * still added, so a detached fragment does not touch its views.
     */
    private fun playLiveFusionVideo(delayTime: Long) {
        Logger.log("$logTag Will play live in => $delayTime")
        liveStartJob?.cancel()
        liveStartJob = lifecycleScope.launch(getCoroutineDispatcher()) {
            delay(delayTime)
            if (isAdded) {
                resetLiveVideo()
            }
        }
    }

    /**
     * Both the glance and the view model must allow the keyboard.
     */
    override fun isKeyboardAllowed(): Boolean {
        return requireGlance().canShowKeyBoard && getBubbleViewModel().isKeyboardEnabled()
    }

    /**
     * The automatic case is dropped once the player has stopped, so callers must report it before
     * pausing. The payload is always built with isAuto = false; a non-null isAuto still adds the
     * intro url to the JSON.
     */
    private fun onIntroVideoEnded(isAuto: Boolean) {
        // An automatic end is only reported while the intro player is still playing
        if (isAuto && fusionVideoView?.let { it.activePlayer?.isPlaying != true } == true) {
            return
        }
        sendLiveEvent(
            "ONBOARDING_VIDEO_ENDED",
            buildEventJson(
                "ONBOARDING_VIDEO_ENDED",
                isAuto = false
            ).toString()
        )
    }

    override fun onLiveCleanup() {
    }

    /**
     * Hides the intro and then runs the full reset, including the page reset callback.
     */
    private fun resetLiveVideo() {
        fusionVideoView?.let { androidx.compose.animation.core.j.o0(it) }
        fusionVideoView?.hideIntro()
        fusionVideoView?.playerView?.let { androidx.compose.animation.core.j.o0(it) }
        resetPlayerState()
    }

    /**
     * Adds the current video and audio track details, and the optional buffer duration, to the
     * event payload.
     */
    private fun sendPlaybackEvent(key: String, bufferDuration: Long? = null) {
        sendLiveEvent(
            key,
            buildEventJson(
                key,
                videoInfo = fusionVideoView?.getVideoTrackInfo(),
                audioInfo = fusionVideoView?.getAudioTrackInfo(),
                bufferDuration = bufferDuration
            ).toString()
        )
    }

    /**
     * Runs on Main.immediate and keeps the job so checkAndResumeLiveIntroVideo can wait for it.
     * Repeat mode is set before the intro source is given to the player.
     */
    private fun setupLiveIntroVideo(glance: BubbleGlance) {
        liveIntroJob = lifecycleScope.launch(Dispatchers.Main.immediate) {
            val videoPeek = glance.getPeek().getFusionVideoPeek()
            if (videoPeek.getShouldRepeatIntroVideo() == true) {
                fusionVideoView?.setRepeatState(Player.REPEAT_MODE_ALL)
            }
            fusionVideoView?.setListener(playerStateCallback)
            if (!shouldPlayIntroOnce) {
                fusionVideoView?.setupIntroPlayer(
                    videoPeek.getIntroVideoUrl() ?: "",
                    isRepeatable = true
                )
            } else {
                fusionVideoView?.setupIntroPlayer(
                    videoPeek.getLiveStreamUrl() ?: ""
                )
            }
        }
    }

    /**
     * Does nothing without an event name or while a live job exists. Each tick fires at most one
     * mark. With a 1000 ms interval, queue [0,5] and playback at 7 s, 0 fires on the first tick
     * and 5 on the next.
     */
    private fun startPlayerProgressUpdate(intervalInMs: Long) {
        progressEventName?.let { eventName ->
            if (progressUpdateJob == null || progressUpdateJob?.isCancelled == true) {
                progressUpdateJob =
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Fires the web event for each registered second once playback has reached it
                        while (true) {
                            pendingEvents.peek()?.let {
                                val playbackCurrentTime = fusionVideoView?.getPlaybackCurrentTime() ?: 0
                                if (playbackCurrentTime >= it) {
                                    Logger.log(
                                        "$logTag Calling web Event $eventName at" +
                                                " playbackTime : $playbackCurrentTime, eventTimeStamp: $it"
                                    )
                                    webview?.evaluateScript("$eventName('$playbackCurrentTime')", null)
                                    pendingEvents.poll()
                                }
                            } ?: progressUpdateJob?.cancel()
                            delay(intervalInMs)
                        }
                    }
            }

        }
    }

    /**
     * true hides the intro and false shows it; muteVideoPlaying and checkAndResumeLiveIntroVideo
     * both drive it.
     */
    private fun setVideoRunning(shouldPlay: Boolean) {
        if (shouldPlay) {
            fusionVideoView?.hideIntro()
        } else {
            fusionVideoView?.showIntro()
        }
    }

    /**
     * Works on player volume only, separately from the mute()/unmute() calls on the video view.
     */
    private fun setVideoMuted(muted: Boolean) {
        if (muted) {
            fusionVideoView?.player?.volume = 0f
        } else {
            fusionVideoView?.restoreVolume()
        }
    }

    private fun setPlayerViewHidden(hidden: Boolean) {
        if (hidden) {
            fusionVideoView?.playerView?.let { androidx.compose.animation.core.j.l0(it) }
        } else {
            fusionVideoView?.playerView?.let { androidx.compose.animation.core.j.o0(it) }
        }
    }

    /**
     * mute()/unmute() always run. Non-live peeks also get the volume change, and a null live flag
     * counts as not VOD.
     */
    private fun setLiveMuted(isMuted: Boolean) {
        if (isMuted) {
            fusionVideoView?.mute()
            val isVod = requireGlance().getPeek().getFusionVideoPeek()?.isLive() == false
            if (isVod) {
                fusionVideoView?.player?.volume = 0f
            }
        } else {
            fusionVideoView?.unmute()
            val isVod = requireGlance().getPeek().getFusionVideoPeek()?.isLive() == false
            if (isVod) {
                fusionVideoView?.restoreVolume()
            }
        }
    }

    override fun setupWebViewForOverlayIfNeeded() {}

    /**
     * Runs only with a view and an active fragment. The automatic intro end is reported before
     * pausing because its guard needs a playing player. HOST_UNPUBLISHED is checked before
     * CHANNEL_LEFT is sent, since sending CHANNEL_LEFT overwrites agoraState.
     */
    override fun onFragmentInvisible(source: BubbleSource) {
        Logger.log("$logTag onFragmentInvisible: ${glance?.glanceId}")
        if (view == null) {
            return
        }
        if (!isFragmentActive()) return

        onIntroVideoEnded(isAuto = true)
        fusionVideoView?.apply {
            pausePlayback()
            hideIntro()
            player?.pause()
            playerView?.let { androidx.compose.animation.core.j.l0(it) }
        }

        liveStartJob?.cancel()
        shouldPlayIntroOnce = fusionVideoPeek?.getShouldRepeatIntroVideo() == false

        super.onFragmentInvisible(source)
        if (fusionVideoPeek?.getShouldRepeatIntroVideo() == true) {
            fusionVideoView?.setRepeatState(Player.REPEAT_MODE_ALL)
        }
        webview?.let { androidx.compose.animation.core.j.l0(it) }
        webview?.pauseContent()
        if (videoEndedPending) {
            sendLiveEvent(
                "VIDEO_ENDED",
                buildEventJson(
                    "VIDEO_ENDED",
                ).toString()
            )
        }
        if (agoraState == AgoraClientState.CHANNEL_JOINED) {
            sendLiveEvent(
                "HOST_UNPUBLISHED",
                buildEventJson(
                    "HOST_UNPUBLISHED",
                    isVideo = false
                ).toString()
            )
        }
        sendAgoraStateToWeb(AgoraClientState.CHANNEL_LEFT)
        videoEndedPending = false
        liveStartJob?.cancel()
        scheduledLiveStartMs = null
    }

    /**
     * The intro check runs before the web content resumes; it also re-checks the network.
     */
    override fun onFragmentVisible(source: BubbleSource) {
        Logger.log("$logTag onFragmentVisible: ${glance?.glanceId}")
        if (view == null) {
            return
        }
        if (!isFragmentActive()) return
        super.onFragmentVisible(source)
        checkAndResumeLiveIntroVideo(true)
        webview?.resumeContent()
        glanceViewListener?.onGlanceVisible()
        if (shouldDisableUnmuteNudge()) {
            // Sent on each visible event while shouldDisableUnmuteNudge holds.
            webview?.evaluateScript("disableUnmuteNudgeOnWeb()", null)
        }
    }

    override fun onFragmentPaused() {
        if (view == null) {
            return
        }
        glanceViewListener?.onGlancePaused()
        super.onFragmentPaused()
    }

    override fun onVisibilityTrigger(trigger: GlanceTrigger) {
        if (view == null) {
            return
        }
        glanceViewListener?.onVisibilityTriggered()
    }

    override fun onMuteStateChanged(isMuted: Boolean) {}

    override fun getWebOverlay(): WebOverlay? = null

    /**
     * When asked to, it first checks the network: offline sends JOIN_FAILED and stops. Otherwise
     * it sends INITIALIZED, waits for intro setup, and checks the network again. Inside the show
     * window it plays the intro, or the live video directly when the intro feature or peek flag is
     * off. Outside the window it pauses and hides the player and, for a future start, schedules
     * the live start.
     */
    private fun checkAndResumeLiveIntroVideo(shouldCheckForNetworkError: Boolean) {
        if (shouldCheckForNetworkError) {
            if (context?.isNetworkAvailable() == false) {
                sendAgoraStateToWeb(AgoraClientState.JOIN_FAILED)
                return
            }
        }
        lifecycleScope.launch(getCoroutineDispatcher()) {
            sendAgoraStateToWeb(AgoraClientState.INITIALIZED)
            if (liveIntroJob?.isActive == true) {
                liveIntroJob?.join()
            }
            val canPlay = if (shouldCheckForNetworkError) {
                context?.isNetworkAvailable() == true
            } else {
                true
            }
            if (canPlay) {
                val showStartTime = fusionVideoPeek?.getShowStartTime() ?: 0L
                val showEndTime = fusionVideoPeek?.getShowEndTime() ?: 0L
                // Without a complete show window the intro keeps looping
                val isWithinShowTime = if (showStartTime > 0L && showEndTime > 0L) {
                    val startMs = TimeUnit.SECONDS.toMillis(showStartTime)
                    val endMs = TimeUnit.SECONDS.toMillis(showEndTime)
                    val now = System.currentTimeMillis()
                    startMs <= now && now <= endMs
                } else {
                    true
                }
                // For example, a window ending 10 s ago fails here and falls through to the hiding
                // branch.
                if (isWithinShowTime) {
                    Logger.log("$logTag checkAndResumeLiveIntroVideo => Looping video starts")
                    if (getBubbleViewModel().featureRegistry.fusionLiveIntroFeature.isEnabled() &&
                        fusionVideoPeek?.getShouldShowIntro() == true
                    ) {
                        setVideoRunning(false)
                        if (isMuted()) {
                            fusionVideoView?.mute()
                        } else {
                            fusionVideoView?.unmute()
                        }
                        fusionVideoView?.playIntro()
                    } else {
                        setVideoRunning(true)
                    }
                    liveStartJob?.cancel()
                    fusionVideoView?.let { androidx.compose.animation.core.j.o0(it) }
                    setPlayerViewHidden(false)
                    setVideoMuted(isMuted())
                    fusionVideoView?.play()
                    return@launch
                }
            }
            Logger.log("$logTag checkAndResumeLiveIntroVideo => Hiding UI")
            fusionVideoView?.let {
                it.pausePlayback()
                it.player?.pause()
                androidx.compose.animation.core.j.l0(it)
            }
            setVideoRunning(true)
            setPlayerViewHidden(true)
            if (fusionVideoPeek?.isLive() == true) {
                webview?.let { androidx.compose.animation.core.j.o0(it) }
            }
            val showStartTime = fusionVideoPeek?.getShowStartTime() ?: 0L
            // Time left until the show starts, or -1 when it has started or has no start time
            val delayTime = if (showStartTime != 0L) {
                val startMs = TimeUnit.SECONDS.toMillis(showStartTime)
                val now = System.currentTimeMillis()
                if (now < startMs) startMs - now else -1L
            } else {
                -1L
            }
            // A start 30 s ahead gives 30000 and schedules the start. A past start gives -1 and
            // only leaves the UI hidden.
            if (delayTime >= 0L) {
                liveStartJob?.cancel()
                playLiveFusionVideo(delayTime)
            }
        }

    }

    /**
     * Returns false when there is no connectivity manager or no capabilities for the active
     * network. Otherwise the result depends on the INTERNET and VALIDATED capabilities.
     */
    private fun Context.isNetworkAvailable(): Boolean {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return androidx.compose.animation.core.h.b(
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        )
    }

    override fun getAppMeta(): AppMeta? {
        return requireGlance().getPeek().getFusionVideoPeek()?.getAppCta()?.getAppMeta()
    }

    /**
     * Uses the peek slug id when it is non-empty, then the live id from the session detail, then
     * "". getFusionVideoPeek() is treated as non-null here.
     */
    private fun getSlugId(): String {
        return if (requireGlance().getPeek().getFusionVideoPeek().getSlugId().isNullOrEmpty().not()) {
            requireGlance().getPeek().getFusionVideoPeek().getSlugId() ?: ""
        } else {
            liveSessionDetail?.getLiveId() ?: ""
        }
    }

    /**
     * Every event goes on the "live_event" channel with the resolved slug id; a session id of 0 is
     * used before a session detail arrives.
     */
    private fun sendLiveEvent(
        jsonEventName: String,
        jsonData: String
    ) {
        liveEventListener.sendEvent(
            "live_event",
            jsonEventName,
            getSlugId(),
            jsonData,
            liveSessionDetail?.getLiveSessionId() ?: 0L
        )
    }

    /**
     * Optional fields are added only for non-null arguments. For isAuto and isVideo only their
     * presence matters, not their value. An error code is stored as a JSON string of its code and
     * ExoPlayer code name.
     */
    @Suppress("SameParameterValue")
    private fun buildEventJson(
        jsonEventName: String,
        errorCode: Int? = null,
        isAuto: Boolean? = null,
        isVideo: Boolean? = null,
        videoInfo: VideoInfo? = null,
        audioInfo: AudioInfo? = null,
        bufferDuration: Long? = null,
    ): JSONObject {
        return JSONObject().apply {
            put("event", jsonEventName)
            put("timestamp", System.currentTimeMillis())
            put("version", liveSessionDetail?.getVersion() ?: "")
            put("slugId", getSlugId())
            put("is_fusion_cdn", true)
            errorCode?.let {
                val text = ErrorDetail(
                    it,
                    PlaybackException.getErrorCodeName(it)
                )
                put("errorReason", getGson().toJson(text))
            }
            // With org.json, putting a null value removes the key, so a missing glance leaves
            // impressionId out.
            put("impressionId", glance?.let { getAnalyticsManager().getImpressionId(it.glanceId) })
            isAuto?.let {
                put("url", fusionVideoPeek?.getIntroVideoUrl())
            }
            isVideo?.let {
                put("mediaType", "video")
            }
            videoInfo?.let {
                put("resolution", it.getResolution())
                put("video_codec", it.getCodec())
                put("FPS", it.getFps())
                put("bitrate", it.getBitrate())
            }
            audioInfo?.let {
                put("audio_codec", it.getCodec())
                put("audio_sample_rate", it.getSampleRate())
            }
            bufferDuration?.let {
                put("buffer_duration", it)
            }
        }
    }

    /**
     * Bridge callbacks that the page calls. Player and view work is launched on lifecycleScope,
     * and the page's registered names are stored for later evaluateScript calls.
     */
    private val nativeLiveCallback = object : NativeLiveBridge.Callback {
        override fun onIntroResumeRequested() {
            checkAndResumeLiveIntroVideo(true)
        }

        // timeData is a JSON array of playback seconds, e.g. "[0,5,10,15]"
        override fun registerTimeUpdate(value: String, interval: String?, timeData: String?) {
            progressEventName = value
            // An interval of "2" gives 2000 ms, and a null interval gives 1000 ms. Parsed marks
            // are appended, so repeated registrations add to the same queue. Malformed timeData is
            // logged and leaves the queue unchanged.
            intervalMs = if (interval != null) interval.toLong() * 1000 else 1000L
            if (timeData != null) {
                try {
                    val list = getGson().d(Array<Int>::class.java, timeData)
                    pendingEvents.addAll(list)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
            lifecycleScope.launch(getCoroutineDispatcher()) {
                startPlayerProgressUpdate(intervalMs)
            }
        }

        override fun getClientUserId(): String {
            return androidx.compose.foundation.y.y(arrayOf(12321)).toString()
        }

        // The view model is updated first. The player volume follows only while suppressMuteSync
        // is false, and the mute event is sent in either case.
        override fun muteAudio(checked: Boolean) {
            val mute = if (checked) {
                "LIVE_MUTED"
            } else {
                "LIVE_UNMUTED"
            }

            getBubbleViewModel().muteState.setMuted(checked)
            if (!suppressMuteSync) {
                lifecycleScope.launch(getCoroutineDispatcher()) {
                    setVideoMuted(checked)
                }
            }
            sendLiveEvent(
                mute,
                buildEventJson(
                    mute
                )
                    .toString()
            )
        }

        override fun registerRTCListener(value: String) {
            Logger.log("$logTag Bridge: registerRTCListener $value")
            rtcEventCallback = value
        }

        // Forwards the page's live event to analytics as a "live_glance" event, with session and
        // impression ids looked up for this glance.
        override fun onLiveEvent(
            action: String,
            liveId: String,
            errorReason: String?,
            bufferDuration: Long
        ) {
            getAnalyticsManager().liveEvent(
                type = "live_glance",
                action = action,
                liveId = liveId,
                source = getBubbleViewModel().sourceName,
                duration = bufferDuration,
                sessionId = getAnalyticsManager().getSessionId(requireGlance().glanceId),
                impressionId = glance?.let { getAnalyticsManager().getImpressionId(it.glanceId) },
                extra = errorReason,
                mode = getSessionManager().getCurrentMode()
            )
        }

        // true hides the intro and false shows it, through setVideoRunning.
        override fun muteVideoPlaying(checked: Boolean) {
            lifecycleScope.launch(getCoroutineDispatcher()) {
                setVideoRunning(checked)
            }
        }

        override fun getAgoraState(): Int {
            return agoraState.getState()
        }

        override fun getLiveStreamUrl(): String? {
            return fusionVideoPeek?.getLiveStreamUrl()
        }

        // Parsed on the IO dispatcher, so getSlugId and buildEventJson use their fallbacks until
        // it completes. A failed parse keeps the earlier detail.
        override fun onLiveSessionDetailUpdated(details: String) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    liveSessionDetail = getGson().d(LiveSessionDetail::class.java, details)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onRegisterResetVideo(value: String) {
            resetVideoCallback = value
        }

        override fun registerClientStateChange(value: String) {
            Logger.log("$logTag Bridge: registerClientStateChange $value")
            clientStateChangeCallback = value
        }

        // Marks the unmute nudge finished in the shared view model.
        override fun onUnmuteNudgeFinish() {
            getBubbleViewModel().setUnmuteNudgeState(UnmuteNudgeState.FINISHED)
        }
    }

    override fun getWebBridgeCallback(): NativeLiveBridge.Callback = nativeLiveCallback

    /**
     * Nothing is sent without a registered RTC callback. NETWORK_QUALITY events skip the log, and
     * null data is inserted as the text null.
     */
    private fun sendAgoraEventToWeb(clientEvent: AgoraClientEvent, data: String?) {
        if (clientEvent != AgoraClientEvent.NETWORK_QUALITY) {
            Logger.log("$logTag Sending Agora events to web Event:${clientEvent} Data:$data")
        }
        rtcEventCallback?.let {
            // Escaped so the data cannot leave the quoted JS string argument
            val escapedData = data?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")
            lifecycleScope.launch(Dispatchers.Main) {
                webview?.evaluateScript("$it('${clientEvent.getEventName()}','${escapedData}')", null)
            }
        }
    }

    /**
     * agoraState is updated even without a registered callback, so getAgoraState and
     * onFragmentInvisible still see the latest state.
     */
    private fun sendAgoraStateToWeb(state: AgoraClientState) {
        Logger.log("$logTag Sending Agora state to web ${state}")
        agoraState = state
        clientStateChangeCallback?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                webview?.evaluateScript("$it('${state.getState()}')", null)
            }
        }
    }

    companion object
}
