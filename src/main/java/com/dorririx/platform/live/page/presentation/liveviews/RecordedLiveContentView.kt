/*
 * Plays back a recorded live stream in a full-size view and switches one overlay between two
 * states: player controls with the title, or a like badge, comment replay, like and share buttons,
 * and a call-to-action or disabled-comment pill. The host is expected to call bindData to wire the
 * video view and the HLS listener, then startStreaming to store the player, then startPlayback to
 * log the start, fill the header, load ads and attach the comment listeners. If startPlayback runs
 * before startStreaming, hlsPlayer is still null and no comment listeners are attached. Auto-hide
 * uses two timers, recordedLiveJob and liveFullScreenHelper, and taps, seeks and touches cancel or
 * re-arm them. The HLS manifest callback builds the auto, hd and sd quality map once, and release
 * resets that and the start flags.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.dorririx.bannerads_api.MidRollAdsView
import com.dorririx.common.baseui.BaseVideoQualityButton
import com.dorririx.common.config.RevampConfig
import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.setDebouncedClickListener
import com.dorririx.common.extentions.visible
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.common.utils.ScreenUtils
import com.dorririx.common.utils.pt
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.databinding.LiveAdViewBinding
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.live.page.data.dataclass.StreamHost
import com.dorririx.platform.live.utils.LiveFullScreenHelper
import com.dorririx.platform.logger.FullScreenToggleSource
import com.dorririx.platform.rsdk.data.TabType
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEvent
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.explore.compose.organisms.prettyCount
import androidx.core.view.isVisible
import com.dorririx.dorririx_hls_live_api.hls.HlsPositionListener
import com.dorririx.dorririx_hls_live_api.hls.HlsProgressListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordedLiveContentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : BaseRecordedLiveContentView(context, attributeSet) {

    /**
     * Set after the first setActionButtonsVisibility call; from then on VISIBLE requests are
     * ignored, while GONE or INVISIBLE requests still apply.
     */
    private var isVisibilityUpdated = false
    /**
     * Context-card coroutine launched inside the one-time block of startPlayback; cancelled before
     * a relaunch and in release.
     */
    private var contextCardJob: Job? = null
    /**
     * Starts true and release sets it false, so after a release the context card is not launched
     * again, even though isStarted is reset.
     */
    private var shouldTriggerContextCard = true
    /**
     * Guards the one-time work in startPlayback (pitara refresh and context card); release clears
     * it.
     */
    private var isStarted = false
    /**
     * Pending auto-hide coroutine; hideOverlayAfterDelay cancels it before launching a new one, so
     * at most one runs at a time.
     */
    private var recordedLiveJob: Job? = null
    /**
     * Holds the HLS player, the quality map, the isQualityParsed flag and the comment-replay check
     * that the listeners below read.
     */
    internal val recordedLiveContentDataBinding: RecordedLiveContentDataBinding by lazy { RecordedLiveContentDataBinding(this) }
    private val liveRevampLoggerProvider: LiveRevampLogger by lazy { FragmentLiveProvider.createLiveRevampLoggerProvider() }
    private val revampConfig: RevampConfig by lazy { PlatformComponentHolder.getComponent().revampConfig() }
    private val liveReg: LiveFeatureRegistry by lazy { FeatureRegistriesComponentHolder.getComponent().liveFeatureRegistry() }
    /**
     * Recreated on each startPlayback and passed to loadMidRollAd; release sets it to null.
     */
    var midRollListener: RecordedLiveMidRollListener? = null
    private var widgetListener: RecordedLiveAdListener? = null

    private var liveFullScreenHelper: LiveFullScreenHelper? = null

    /**
     * A true argument cancels both hide timers so the overlay stays up; false re-arms the delayed
     * hide and the helper's full-screen schedule.
     */
    private val onSeekListener: ((Boolean) -> Unit) = {
        if (it) {
            recordedLiveJob?.cancel()
            liveFullScreenHelper?.cancel()
        } else {
            hideOverlayAfterDelay()
            liveFullScreenHelper?.scheduleFullScreen(widgetCoroutineScope) { onFullScreen() }
        }
    }

    /**
     * Assigned in init only after the layout has been inflated into this view, because bind needs
     * those child views to exist.
     */
    internal val binding: LiveAdViewBinding

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        LayoutInflater.from(context).inflate(R.layout.recorded_live_content_view, this)
        binding = LiveAdViewBinding.bind(this)
        // Hands header views to the base class through its setters, so base logic drives them.
        setCreatorProfileGroup(binding.headerView.creatorProfileGroup)
        setProfileWidget(binding.headerView.profileWidget)
        setLiveCountView(binding.headerView.liveRecordedCountView)
        // Shows the recorded view-count widget in place of the live one.
        binding.headerView.liveCountView?.gone()
        binding.headerView.liveRecordedCountView?.visible()
        setFollowButton(binding.headerView.followButton)
        // The helper gets 5000 ms, the root view and the logger; its callback hides the overlay
        // the same way the other timers do.
        liveFullScreenHelper = LiveFullScreenHelper(
            context,
            revampConfig.isFullScreenEnabled(),
            5000L,
            rootView,
            liveRevampLoggerProvider
        ) {
            onFullScreen()
        }
        binding.headerView.audio?.setDebouncedClickListener { toggleControls() }

        // Rounded 2 pt red badge behind the like count; it starts hidden until setLikeCount shows
        // it.
        val strokeFillDrawable = GradientDrawable()
        strokeFillDrawable.cornerRadius = 2.pt().toFloat()
        strokeFillDrawable.setColor(resourceProvider.getColor(R.color.strawberry))
        binding.tvLikeCount.background = strokeFillDrawable
        binding.tvLikeCount.gone()
        // Has effect only when the likes feature is enabled; otherwise the button and reaction
        // stream are forced GONE.
        setLikeButtonVisibility(View.VISIBLE)
        binding.likeButton.setOnClickListener { dispatchLikeReaction() }
        setShareVisibility(View.VISIBLE)
        binding.shareButton.setOnClickListener {
            liveStoryViewListener?.recordedLiveViewListener?.onShareClicked()
        }

        // Translucent black pill with 8 pt corners and a 2 px translucent white stroke behind the
        // disabled-comment view.
        val drawable = GradientDrawable()
        drawable.setColor(resourceProvider.getColor(R.color.black_o_20))
        drawable.cornerRadius = 8.pt().toFloat()
        drawable.setStroke(2, resourceProvider.getColor(R.color.white_o_40))
        binding.disableCommentView.background = drawable

        // If the player is still null, null == 0f is false, so the unmute icon is shown.
        setAudioIcon(binding.videoView.getPlayer()?.volume == 0f)

        binding.headerView.backButton?.setOnClickListener {
            liveStoryViewListener?.recordedLiveViewListener?.onBackClicked()
        }
        binding.videoView.onSeek = onSeekListener

        // Tapping the comment area toggles the overlay like a tap on the player.
        binding.videoView.commentView.setListeners { toggleControls() }
        binding.streamCtaButton.setOnClickListener {
            liveStoryViewListener?.recordedLiveViewListener?.onStreamCtaClicked()
        }
    }

    /**
     * Restarts the auto-hide timer. If widgetCoroutineScope is null, launch is skipped, the job
     * becomes null and nothing hides.
     */
    fun hideOverlayAfterDelay() {
        recordedLiveJob?.cancel()
        recordedLiveJob = widgetCoroutineScope?.launch {
            // Falls back to 3 seconds when the helper has no delay configured
            val time = liveFullScreenHelper?.hideDelayMs?.takeIf { it != 0L } ?: 3000L
            delay(time)
            onFullScreen()
        }
    }

    /**
     * Target of every hide timer: switches the overlay to its hidden-controls state.
     */
    private fun onFullScreen() {
        setControlsVisible(false)
    }

    /**
     * The two states exclude each other: true shows the title and controller, false shows the like
     * badge, comments, the like and share buttons, and either the CTA or the disabled-comment
     * pill.
     */
    fun setControlsVisible(isVisible: Boolean) {
        setTitle(isVisible)
        if (isVisible) {
            binding.videoView.showController()
        } else {
            binding.videoView.playerView.hideController()
        }
        setLikeCount(!isVisible)
        setCommentViewVisibility(!isVisible)
        // Buttons appear only when the controls are hidden and their feature is enabled.
        binding.likeButton.isVisible = !isVisible && liveFeatReg.likes.isEnabled()
        binding.shareButton.isVisible = !isVisible && liveFeatReg.share.isEnabled()
        if (!isVisible) {
            // A non-null CTA label wins. For example, label "Join" shows the CTA button with
            // "Join" and hides the pill; a null label shows the pill instead.
            val ctaText = recordedLiveWidgetViewConfig?.liveStoryDet?.streamCta?.label
            if (ctaText != null) {
                binding.streamCtaButton.visible()
                binding.disableCommentView.gone()
                binding.streamCtaButton.text = ctaText
            } else {
                binding.disableCommentView.visible()
                binding.streamCtaButton.gone()
            }
        } else {
            binding.disableCommentView.gone()
            binding.streamCtaButton.gone()
        }
    }

    /**
     * With the helper enabled and rotation supported, orientation decides and the current
     * controller state is ignored: landscape always hides, other orientations always show and
     * schedule full screen. Otherwise a tap flips the controller state and arms auto-hide when
     * showing.
     */
    fun toggleControls() {
        if (liveFullScreenHelper?.isEnabled == true) {
            val portrait = ScreenUtils.isRotationSupported(context)
            if (portrait) {
                val landScape = ScreenUtils.isLandscape(context)
                if (landScape) {
                    liveFullScreenHelper?.hideControls(FullScreenToggleSource.TAP)
                    setControlsVisible(false)
                } else {
                    liveFullScreenHelper?.showControls(FullScreenToggleSource.TAP)
                    liveFullScreenHelper?.scheduleFullScreen(widgetCoroutineScope) { onFullScreen() }
                    setControlsVisible(true)
                }
            } else {
                if (binding.videoView.playerView.isControllerVisible()) {
                    setControlsVisible(false)
                } else {
                    setControlsVisible(true)
                    hideOverlayAfterDelay()
                }
            }
        } else {
            if (binding.videoView.playerView.isControllerVisible()) {
                setControlsVisible(false)
            } else {
                setControlsVisible(true)
                hideOverlayAfterDelay()
            }
        }
    }

    /**
     * true (volume at zero) shows the mute drawable and false shows the unmute one.
     */
    override fun setAudioIcon(isEnable: Boolean) {
        val resid = if (isEnable) {
            R.drawable.ic_mute_video
        } else {
            R.drawable.ic_unmute_video
        }
        binding.headerView.audio?.setImageResource(resid)
    }

    /**
     * Does nothing when comment replay is off. Otherwise the allow flag is passed to the comment
     * view, which is shown only if it also has comments.
     */
    private fun setCommentViewVisibility(shouldDisplay: Boolean) {
        if (!recordedLiveContentDataBinding.isCommentsReplayEnabled()) return
        binding.videoView.commentView.setCanShow(shouldDisplay)
        if (binding.videoView.commentView.hasComments && shouldDisplay) {
            binding.videoView.commentView.visible()
        } else {
            binding.videoView.commentView.gone()
        }
    }

    private fun setLikeButtonVisibility(flag: Int) {
        val isEnabled = liveFeatReg.likes.isEnabled()
        // A disabled feature overrides the requested flag; the reaction stream follows the button.
        val localFlag = if (isEnabled) flag else View.GONE
        binding.likeButton.visibility = localFlag
        binding.reactionStream.visibility = localFlag
    }

    /**
     * false always hides the badge. With true, a count of exactly 0 hides it, and a null count is
     * formatted as 0 and shown.
     */
    private fun setLikeCount(enable: Boolean) {
        if (!enable) {
            binding.tvLikeCount.gone()
            return
        }
        val likeCount = recordedLiveWidgetViewConfig?.liveStoryDet?.likeCount
        if (likeCount != null && likeCount == 0L) {
            binding.tvLikeCount.gone()
        } else {
            // Formatted by prettyCount with the given suffix letters.
            val count = (likeCount ?: 0L).prettyCount("KMBTPE")
            binding.tvLikeCount.apply { text = count; visible() }
        }
    }

    private fun setShareVisibility(flag: Int) {
        // A disabled share feature forces GONE whatever flag is passed.
        val isEnabled = liveFeatReg.share.isEnabled()
        val localFlag = if (isEnabled) flag else View.GONE
        binding.shareButton.visibility = localFlag
    }

    /**
     * The 300 ms fade targets only the title. The transition is begun on the root before the
     * visibility change, so that change is animated.
     */
    private fun setTitle(shouldDisplay: Boolean) {
        val autoTransition = Fade()
        autoTransition.duration = 300L
        autoTransition.addTarget(binding.tvTitle)
        TransitionManager.beginDelayedTransition((binding.root as ViewGroup), autoTransition)
        if (shouldDisplay) {
            binding.tvTitle.apply { text = recordedLiveWidgetViewConfig?.liveStoryDet?.title; visible() }
        } else {
            binding.tvTitle.gone()
        }
    }

    /**
     * The reaction animation is launched in the scope and skipped if the scope is null; the count
     * update runs immediately either way.
     */
    override fun dispatchLikeReaction() {
        widgetCoroutineScope?.launch {
            dispatchLikeReactionSuspend()
        }
        incrementLikeCount()
    }

    /**
     * Stores the player first so the quality lambda, the manifest listener and startPlayback can
     * reach it. The last lambda tells the video view whether any qualities exist.
     */
    fun startStreaming(hlsPlayer: HlsPlayer) {
        recordedLiveContentDataBinding.hlsPlayer = hlsPlayer
        binding.videoView.startStreaming(
            hlsPlayer,
            handlePlayerOnTouchEvent,
            onSettingsClicked
        ) {
            recordedLiveContentDataBinding.getQualities().isNotEmpty()
        }
    }

    /**
     * Logs the view size as "width x height" and the ids only when qualities exist, but opens the
     * sheet in every case, possibly with an empty list.
     */
    private val onSettingsClicked: () -> Unit = {
        val list = recordedLiveContentDataBinding.getQualities()
        if (list.isNotEmpty()) {
            liveStoryViewListener?.recordedLiveViewListener?.let {
                it.logSettingsClicked(
                    "${this.width} x ${this.height}",
                    recordedLiveWidgetViewConfig?.liveStoryDet?.channelId,
                    recordedLiveWidgetViewConfig?.liveStoryDet?.streamId,
                    recordedLiveWidgetViewConfig?.liveStoryDet?.id
                )
            }
        }
        liveStoryViewListener?.recordedLiveViewListener?.showVideoQualitySheet(list)
    }

    /**
     * Any touch on the player restarts both hide timers from zero.
     */
    private val handlePlayerOnTouchEvent: () -> Unit = {
        liveFullScreenHelper?.cancel()
        hideOverlayAfterDelay()
        liveFullScreenHelper?.scheduleFullScreen(widgetCoroutineScope) { onFullScreen() }
    }

    /**
     * Passed to setController in bindData; it parses qualities, sets the comment timeline length
     * and reports readiness.
     */
    private val hlsListener = object : HlsQualityListener {
        override fun onEvent(state: Int, event: StreamEvent?) {
            // no-op
        }

        // Parsing happens once per binding, and only release clears isQualityParsed. The duration,
        // user-joined and onStreamReady steps below run on every call.
        override fun onManifestLoaded(reason: Int, data: String?) {
            // Hold the size of the variant being processed for the streamQuality text.
            var videoHeight = 0
            var videoWidth = 0
            recordedLiveContentDataBinding.hlsPlayer?.getPlayer()?.apply {
                with(recordedLiveContentDataBinding) {
                    // return@with leaves only the with block, so the duration and readiness steps
                    // still run.
                    if (this.isQualityParsed) return@with
                    val manifest = currentManifest as? HlsManifest
                    manifest?.let {
                        // Cleared before the rebuild so stale entries are dropped.
                        qualityMap.clear()
                        val qualities = it.multivariantPlaylist.variants
                        qualities.forEach { stream ->
                            val format = stream.format
                            val bitrate = format.bitrate
                            val height = format.height
                            val width = format.width
                            // data names the selected quality and defaults to "auto"; only the
                            // entry with that key is marked selected.
                            val key: String = data ?: "auto"
                            videoHeight = height
                            videoWidth = width
                            // For example, if hdHeight is 720 and the variants are 1280x720 and
                            // 854x480 with data null, the map gets auto (selected) and hd from the
                            // 720 variant and sd from the 480 one. Other heights are ignored, and
                            // a later variant of the same height overwrites an earlier one.
                            if (height == hdHeight.value.toInt()) {
                                // The auto entry reuses the HD variant's bitrate with track index
                                // 0.
                                qualityMap["auto"] = ReplayVideoQualityModel(
                                    "AUTO",
                                    "",
                                    "auto",
                                    key == "auto",
                                    bitrate,
                                    0,
                                    "${videoWidth} x ${videoHeight}"
                                )

                                qualityMap["hd"] = ReplayVideoQualityModel(
                                    "HD",
                                    "720P",
                                    "hd",
                                    key == "hd",
                                    bitrate,
                                    1,
                                    "${videoWidth} x ${videoHeight}"
                                )
                            } else if (height == sdHeight.value.toInt()) {
                                qualityMap["sd"] = ReplayVideoQualityModel(
                                    "SD",
                                    "480P",
                                    "sd",
                                    key == "sd",
                                    bitrate,
                                    2,
                                    "${videoWidth} x ${videoHeight}"
                                )
                            }
                        }
                    }

                    // Set even when the manifest is not an HlsManifest, so later callbacks do not
                    // retry.
                    isQualityParsed = true
                }
            }

            // The comment timeline gets the player duration, or 0 when there is no player.
            binding.videoView.commentView.setVideoDuration(
                recordedLiveContentDataBinding.hlsPlayer?.getPlayer()?.duration ?: 0L
            )
            widgetCoroutineScope?.launch {
                markUserJoined()
            }
            liveStoryViewListener?.recordedLiveViewListener?.onStreamReady()
        }

        // Keeps the audio icon in step with volume changes made elsewhere.
        override fun onVolumeChanged(volume: Float) {
            setAudioIcon(volume == 0.0f)
        }
    }

    /**
     * Registered in startPlayback only when comment replay is on, and removed in stopStreaming;
     * forwards each position with the stream ids and start time to the comment view.
     */
    private val playbackPositionListener = object : HlsProgressListener {
        override fun onPositionChanged(progressMs: Long) {
            if (!recordedLiveContentDataBinding.isCommentsReplayEnabled()) return
            binding.videoView.commentView.onPlaybackProgress(
                recordedLiveWidgetViewConfig?.liveStoryDet?.channelId,
                recordedLiveWidgetViewConfig?.liveStoryDet?.streamId,
                recordedLiveWidgetViewConfig?.liveStoryDet?.streamStartTime,
                progressMs
            )
        }
    }

    override fun getLiveCount(): Long? = liveCountView?.getLiveCount()

    /**
     * Rebuilds every entry so that only the one whose mappingKey matches is selected, writes them
     * back into qualityMap, then passes that key's bitrate to the player. A null model does
     * nothing; an unknown key sends a null bitrate.
     */
    fun selectVideoQuality(qualityModel: ReplayVideoQualityModel?) {
        qualityModel ?: return
        val map =
            recordedLiveContentDataBinding.getQualities().let {
                it.forEach {
                    val model = ReplayVideoQualityModel(
                        it.title,
                        it.subTitle,
                        it.mappingKey,
                        it.mappingKey == qualityModel.mappingKey,
                        it.bitrate,
                        it.trackIndex,
                        it.streamQuality
                    )
                    recordedLiveContentDataBinding.qualityMap[it.mappingKey] = model
                }
                recordedLiveContentDataBinding.qualityMap
            }
        val bitrate = map[qualityModel.mappingKey]
        recordedLiveContentDataBinding.hlsPlayer?.setQuality(
            bitrate?.bitrate,
            qualityModel.mappingKey
        )
        // Auto logs its title such as "AUTO"; other keys log their subtitle such as "720P". The
        // logged bitrate is the passed model's.
        val quality = if (qualityModel.mappingKey == "auto") qualityModel.title else qualityModel.subTitle
        liveStoryViewListener?.recordedLiveViewListener?.logVideoQualityChanged(
            qualityModel.streamQuality,
            qualityModel.bitrate.toString(),
            quality,
            recordedLiveWidgetViewConfig?.liveStoryDet?.channelId,
            recordedLiveWidgetViewConfig?.liveStoryDet?.streamId
        )
    }

    /**
     * Runs after the base start; share and like visibility are reapplied so feature flags are
     * re-checked on each start.
     */
    override fun startPlayback() {
        super.startPlayback()
        setShareVisibility(View.VISIBLE)
        liveFullScreenHelper?.start(widgetCoroutineScope)
        setLikeButtonVisibility(View.VISIBLE)
        // The reaction stream is started only when the likes feature left it visible.
        if (binding.reactionStream.visibility == View.VISIBLE) {
            binding.reactionStream.onStart()
        }
        liveRevampLoggerProvider.logStreamStarted(
            recordedLiveWidgetViewConfig?.liveStoryDet?.channelId,
            recordedLiveWidgetViewConfig?.liveStoryDet?.streamId,
            recordedLiveWidgetViewConfig?.cardId,
            "false",
        )

        // The pitara refresh and context card run once per start cycle, until release clears
        // isStarted.
        if (!isStarted) {
            isStarted = true
            binding.headerView.pitaraView?.refresh(null)
            if (shouldTriggerContextCard) {
                contextCardJob?.cancel()
                if (liveFeatReg.liveContextCardFeature.isEnabled()) {
                    contextCardJob = widgetCoroutineScope?.launch {
                        maybeTriggerLiveContextCard()
                    }
                }
            }
        }
        // Full screen is scheduled on every start, not only the first.
        liveFullScreenHelper?.scheduleFullScreen(widgetCoroutineScope) {
            onFullScreen()
        }
        // Builds a single host entry from the creator details, with a null third field, and passes
        // it as index 0.
        val localDet = StreamHost(
            recordedLiveWidgetViewConfig?.cbUserDet?.hostType,
            recordedLiveWidgetViewConfig?.cbUserDet?.name,
            null,
            recordedLiveWidgetViewConfig?.cbUserDet?.pic,
            recordedLiveWidgetViewConfig?.cbUserDet?.id
        )
        binding.headerView.onHostsUpdated?.invoke(arrayListOf(localDet), 0)
        binding.headerView.liveRecordedCountView?.setLiveCount(
            recordedLiveWidgetViewConfig?.liveStoryDet?.viewCount ?: 0L
        )
        binding.headerView.liveRecordedCountView?.setStreamedTimeLabel(recordedLiveWidgetViewConfig?.liveStoryDet?.streamedTimeLabel)

        // New listeners are built each start, so those from a previous cycle are not reused.
        midRollListener = RecordedLiveMidRollListener(this)
        widgetListener = RecordedLiveAdListener(this)
        val tabType = recordedLiveWidgetViewConfig?.uiConfig?.tabType
        // Mid-roll ads load only when the story flag is exactly true.
        if (recordedLiveWidgetViewConfig?.liveStoryDet?.midRollAdsEnabled == true) {
            dataBinding?.loadMidRollAd(
                binding.midRollAdView,
                midRollListener,
                liveStoryViewListener?.recordedLiveViewListener?.adSource(),
                tabType
            )
        }
        setBannerAdType(recordedLiveWidgetViewConfig?.uiConfig?.tabType)
        // Shows the controller and title, then arms the auto-hide.
        if (liveReg.controllerAndTitleFeature.isEnabled()) {
            widgetCoroutineScope?.launch {
                maybeShowControllerAndTitle()
            }
        }
        setLikeCount(true)
        // Comment replay attaches the progress and seek listeners, optionally darkens the comment
        // background, then starts the replay in the scope.
        if (recordedLiveContentDataBinding.isCommentsReplayEnabled()) {
            recordedLiveContentDataBinding.hlsPlayer?.setProgressListener(playbackPositionListener)
            recordedLiveContentDataBinding.hlsPlayer?.setPositionListener(commentsLoadListener)
            if (liveReg.commentsBackgroundFeature.isEnabled())
                binding.videoView.commentView.setBackgroundColor(resourceProvider.getColor(R.color.black_40))
            widgetCoroutineScope?.launch { startCommentsReplay() }
        }
    }

    /**
     * On a seek with comment replay on, sets the comment view's scrolling helper isUserScrolled
     * flag to true.
     */
    private val commentsLoadListener = object : HlsPositionListener {
        override fun onSeek() {
            if (!recordedLiveContentDataBinding.isCommentsReplayEnabled()) return
            val commentView = binding.videoView.commentView
            commentView.scrollingHelper.isUserScrolled = true
        }
    }

    /**
     * Releases the surface and detaches both listeners; hlsPlayer itself stays stored in the data
     * binding.
     */
    fun stopStreaming() {
        binding.videoView.hlsSurface.release()
        recordedLiveContentDataBinding.hlsPlayer?.setProgressListener(null)
        recordedLiveContentDataBinding.hlsPlayer?.setPositionListener(null)
    }

    /**
     * INVISIBLE keeps the mid-roll container's layout space while hiding it. Playback resumes, the
     * header returns and the banner ad is requested again.
     */
    fun showPlayer() {
        binding.midRollContainerFl.visibility = View.INVISIBLE
        binding.videoView.getPlayer()?.play()
        binding.headerView.visible()
        setBannerAdType(recordedLiveWidgetViewConfig?.uiConfig?.tabType)
    }

    /**
     * For example, a first VISIBLE call is applied, a second VISIBLE call is ignored, and GONE is
     * always applied.
     */
    fun setActionButtonsVisibility(visibility: Int) {
        if (visibility == View.VISIBLE && isVisibilityUpdated) return
        setShareVisibility(visibility)
        setLikeButtonVisibility(visibility)
        isVisibilityUpdated = true
    }

    /**
     * The base binds first, then the video view gets the stream data, the view listener,
     * hlsListener and the creator details.
     */
    override fun bindData() {
        super.bindData()
        binding.videoView.setController(
            recordedLiveWidgetViewConfig?.streamData,
            liveStoryViewListener?.recordedLiveViewListener?.videoViewListener,
            hlsListener,
            recordedLiveWidgetViewConfig?.cbUserDet
        )
        if (recordedLiveWidgetViewConfig?.uiConfig?.showBackButton == true) {
            binding.headerView.backButton?.visible()
        }
        binding.headerView.pitaraView?.setPitaraInitialModel(recordedLiveWidgetViewConfig?.liveStoryDet?.pitaraInitialModel)
        binding.headerView.attendees?.let { attendees ->
            attendees.setViewListener(liveStoryViewListener?.recordedLiveViewListener?.attendeesViewListener())
            val streamId = recordedLiveWidgetViewConfig?.liveStoryDet?.streamId
            val channelId = recordedLiveWidgetViewConfig?.liveStoryDet?.channelId
            // The attendee id model is set only when both ids are present.
            if (streamId != null && channelId != null) {
                attendees.channelStreamIdModel = LiveChannelStreamIdModel(channelId, streamId)
            }
        }
        // Same CTA-or-pill choice as the hidden-controls state of setControlsVisible.
        val webUrl = recordedLiveWidgetViewConfig?.liveStoryDet?.streamCta?.label
        webUrl?.let {
            binding.streamCtaButton.visible()
            binding.disableCommentView.gone()
            binding.streamCtaButton.text = it
        } ?: let {
            binding.disableCommentView.visible()
            binding.streamCtaButton.gone()
        }
        binding.videoView.recordedLiveViewListener = liveStoryViewListener?.recordedLiveViewListener
        binding.videoView.recordedLiveWidgetViewConfig = recordedLiveWidgetViewConfig
    }

    /** The replay's player is its video view's (it has no live surface): the feed moving off it pauses it, back plays it. */
    override fun pauseStream() {
        binding.videoView.getPlayer()?.pause()
    }

    /**
     * Resumes the video view's player when the item becomes visible again.
     */
    override fun onItemVisible() {
        super.onItemVisible()
        binding.videoView.getPlayer()?.play()
    }

    /**
     * Exceptions from cancelScope are swallowed so the rest of the cleanup still runs. The flags
     * are reset so the next manifest is parsed again, and the base release runs last.
     */
    override fun release() {
        try {
            binding.reactionStream.cancelScope()
        } catch (e: Exception) {
        }
        recordedLiveContentDataBinding.isQualityParsed = false
        shouldTriggerContextCard = false
        isStarted = false
        contextCardJob?.cancel()
        liveFullScreenHelper?.cancel()
        recordedLiveJob?.cancel()
        binding.bottomBarNudgeView.reset()
        dataBinding?.bannerAdsManager?.release()
        dataBinding?.midRollAdsManager?.release()
        binding.adTriggerTimer.timerJob?.cancel()
        binding.adTriggerTimer.timerJob = null
        binding.adTriggerTimer.gone()
        binding.adStartInIcon.gone()
        binding.adStartInContainerFl.gone()
        setTitle(false)
        binding.videoView.commentView.clearView()
        midRollListener = null
        widgetListener = null
        super.release()
    }

    /**
     * Plays one filled-heart reaction in the reaction stream.
     */
    private suspend fun dispatchLikeReactionSuspend() {
        binding.reactionStream.dispatchReactionRandom(R.drawable.ic_icon_heart_filled_36dp)
    }

    private suspend fun markUserJoined() {
        liveStoryViewListener?.recordedLiveViewListener?.onUserJoined()
    }

    private suspend fun maybeTriggerLiveContextCard() {
        binding.headerView.showLiveContextCard()
    }

    /**
     * Returns without starting when replay is off or either id is null.
     */
    private suspend fun startCommentsReplay() {
        if (!recordedLiveContentDataBinding.isCommentsReplayEnabled()) return
        binding.videoView.commentView.startReplay(
            recordedLiveWidgetViewConfig?.liveStoryDet?.channelId ?: return,
            recordedLiveWidgetViewConfig?.liveStoryDet?.streamId ?: return
        )
    }

    /**
     * Makes sure the controller and title are showing, then arms the auto-hide.
     */
    private suspend fun maybeShowControllerAndTitle() {
        if (binding.videoView.playerView.isControllerVisible) {
            setTitle(true)
        } else {
            binding.videoView.playerView.showController()
            setTitle(true)
        }
        hideOverlayAfterDelay()
    }

    /**
     * Notifies the listener, then bumps the stored count. A null count stays null because plus
     * runs only on a non-null value.
     */
    fun incrementLikeCount() {
        liveStoryViewListener?.recordedLiveViewListener?.onLikeClicked(recordedLiveWidgetViewConfig?.liveStoryDet?.streamId)
        val liveStoryDet = recordedLiveWidgetViewConfig?.liveStoryDet
        if (liveStoryDet != null) {
            liveStoryDet.likeCount = recordedLiveWidgetViewConfig?.liveStoryDet?.likeCount?.plus(1L)
        }
        // The badge belongs to the hidden-controls state, so it is refreshed only when the
        // controller is hidden.
        if (!binding.videoView.playerView.isControllerVisible) {
            setLikeCount(true)
        }
    }

    /**
     * Loads a banner only when the live-banner registry flag and the story's bannerAdsEnabled flag
     * are both on.
     */
    fun setBannerAdType(type: TabType?) {
        if (FeatureRegistriesComponentHolder.getComponent().adsRegistry().isLiveBannerEnabled()) {
            if (recordedLiveWidgetViewConfig?.liveStoryDet?.bannerAdsEnabled == true) {
                dataBinding?.loadBannerAd(
                    binding.bannerAdView,
                    liveStoryViewListener?.recordedLiveViewListener?.adSource(),
                    type
                )
            }
        }
    }

    /**
     * Mid-roll callback type that keeps a reference to this view; startPlayback builds a new one
     * each time.
     */
    class RecordedLiveMidRollListener(
        private val liveStoryAdView: RecordedLiveContentView
    ) : MidRollAdsView.AdViewCallback

    override fun registerQualityButton(button: BaseVideoQualityButton) {
    }

}
