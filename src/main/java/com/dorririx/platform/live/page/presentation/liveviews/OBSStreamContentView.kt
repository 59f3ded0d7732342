/*
 * Builds and drives the viewer screen for a live stream: the video surface, header, comment list
 * and input, like, gift, share, AMA, poll, suggestion and trust strip views. The init block
 * inflates the layout, hands header pieces to the base class and wires every click and keyboard
 * handler. Most controls are shown or hidden through small setters that combine the requested
 * visibility with feature registry flags and the shared toggleState. The OBS overlay changes
 * toggleState through onToggle and setViewToggled, and keyboard, poll and full screen events all
 * reach the same setters. onAttached and onAttachedView set up per-stream state, pauseLive runs
 * its start-up work once per start, and onDestroyView cancels jobs and detaches listeners.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.common.config.RevampConfig
import com.dorririx.common.extentions.gone
import com.dorririx.core.kotlinExtensions.setOnSafeClickListener
import com.dorririx.common.extentions.visible
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.gifting.GiftAnimationData
import com.dorririx.common.live.comment.presentation.PollProgressListener
import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.core.live.data.rtmmodel.AmaResponseRtmData
import com.dorririx.core.live.data.rtmmodel.LiveCountRtm
import com.dorririx.common.live.invite.StreamInvite
import com.dorririx.common.live2.rtmmodel.PollRtm
import com.dorririx.common.live2.rtmmodel.RtmEvent
import com.dorririx.common.live2.rtmmodel.RtmMessage
import com.dorririx.core.live.data.rtmmodel.TopFanRtm
import com.dorririx.common.utils.FullScreenUtils
import com.dorririx.common.utils.KeyboardHeightListener
import com.dorririx.common.utils.KeyboardHeightProvider
import com.dorririx.common.utils.DimenUtils.dpToPx
import com.dorririx.common.utils.DimenUtils.dpToPxWithContext
import com.dorririx.common.utils.KeyboardUtils.setKeyboardVisibility
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.dorririx.lib_gating_api.GatingConfig
import com.dorririx.platform.R
import com.dorririx.platform.databinding.ObsStreamContentViewBinding
import com.dorririx.platform.gifting.LiveGiftAnimationView
import com.dorririx.platform.live.page.data.dataclass.StreamHost
import com.dorririx.platform.live.paywall.data.PaywallState
import com.dorririx.platform.live.utils.LiveFullScreenHelper
import com.dorririx.platform.live.utils.OBSTogglableViews
import com.dorririx.platform.live.utils.OBSTogglableViewsState
import com.dorririx.platform.live.web.ObsBridgeCallback
import com.dorririx.platform.logger.FullScreenToggleSource
import com.dorririx.platform.logger.TrustStripLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementing ObsBridgeCallback lets the OBS overlay bridge call onToggle and setInviteState
 * directly on this view.
 */
class OBSStreamContentView(
    context: Context,
    attrs: AttributeSet?,
) : BaseLiveStoryContentView(context, attrs), ObsBridgeCallback {

    /**
     * Holds the overlay made by the latest showGiftAnimation call; each call replaces it, and the
     * overlay is removed from this layout when that call ends.
     */
    var giftAnimationView: LiveGiftAnimationView? = null
    /**
     * True while the latest poll update had at least one poll; while it is true
     * setBottomControlsVisibility ignores requests to show the controls. pauseStream and an empty
     * poll update clear it.
     */
    var isPollActive = false
    /**
     * Set by onKeyboardOpened and cleared by restoreCommentState; onFullScreenToggleTapped reads
     * it to decide whether a tap closes the keyboard or toggles full screen.
     */
    var keyboardVisible = false
    /**
     * The pending delayed suggestions job; showCommentSuggestions replaces it, and
     * clearSuggestedComments and onDestroyView cancel it.
     */
    var suggestionsJob: Job? = null
    /**
     * Follows whether the latest poll update had polls.
     */
    var isPollVisible = false
    /**
     * Makes pauseLive run its start-up work only once until onDestroyView resets it.
     */
    var isStreamStarted = false
    /**
     * Coroutine that hands the comment box's input connection to the custom keyboard;
     * closeCommentKeyboard cancels it.
     */
    var keyboardJob: Job? = null
    /**
     * Written by setBottomControlsVisibility; it keeps its old value when a show request is
     * refused during an active poll.
     */
    var areBottomControlsVisible = true

    /**
     * On/off switches set through setViewToggled; the comment, gift, like, share, AMA, pinned AMA
     * and reaction stream setters force GONE when their switch is off, whatever visibility they
     * are asked for.
     */
    val toggleState = OBSTogglableViewsState(0)

    val liveRevampLoggerProvider by lazy { LiveRevampLogger() }
    val revampConfig by lazy { RevampConfig() }
    val trustStripLogger by lazy { TrustStripLogger() }
    /**
     * Decides whether the custom keyboard path is taken in enableGlanceKeyboard,
     * closeCommentKeyboard and onFullScreenToggleTapped.
     */
    val keyboardListener by lazy { KeyboardVisibilityListener() }

    /**
     * Hides the bottom controls while the poll widget is on screen (INVISIBLE keeps their layout
     * space) and asks to show them again when it goes; that request is dropped while isPollActive
     * is still true.
     */
    private val pollProgressListener by lazy {
        object : PollProgressListener {
            override fun onPollShown() = setBottomControlsVisibility(View.INVISIBLE)

            override fun onPollHidden() = setBottomControlsVisibility(View.VISIBLE)
        }
    }

    val binding: ObsStreamContentViewBinding

    val fullScreenHelper: LiveFullScreenHelper

    /**
     * binding is assigned here before any other step, because every later init step and every
     * method reads views through it.
     */
    init {
        val isNewHeaderUi = FullScreenUtils.isNewHeaderUi(context)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // Passing this as the parent attaches the inflated layout's views directly to this view.
        binding = ObsStreamContentViewBinding.inflate(LayoutInflater.from(context), this)

        // Hands the surface and header views to the base class so its shared live logic drives
        // them.
        setLiveSurface(binding.hlsSurface)
        setCreatorProfileGroup(binding.headerView.creatorProfileGroup)
        setProfileWidget(binding.headerView.profileWidget)
        setLiveCountView(binding.headerView.liveCountView)
        setFollowButton(binding.headerView.followButton)

        // Landscape never uses the revamped full screen behaviour
        val isFullScreenRevampEnabled = if ((context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) false else revampConfig.isRevampEnabled()
        // The feature registry timeout, turned into a Long, is passed to the helper as its
        // controls hide delay.
        val controlsHideDelay = GatingConfig.toLong(liveFeatReg.fullScreenControlsTimeout)
        // During construction this view has no parent yet, so rootView is this view itself.
        val layoutView = rootView

        // The helper's callback shows or hides the bottom bar nudge according to its showNudge
        // flag.
        fullScreenHelper = LiveFullScreenHelper(context, isFullScreenRevampEnabled, controlsHideDelay, layoutView, liveRevampLoggerProvider) { showNudge ->
            if (showNudge) {
                binding.bottomBarNudgeView.showNudge()
            } else {
                binding.bottomBarNudgeView.hideNudge()
            }
        }
        // The like button is hidden here and shown again by setLikeButtonVisibility further down
        // only when likes are enabled and toggled on.
        binding.likeButton.gone()
        // The cross stays invisible until onAttached makes it visible.
        binding.headerView.cross?.visibility = View.INVISIBLE
        binding.headerView.followButton?.visibility = View.INVISIBLE
        binding.pollView.resetWidget()
        binding.amaButton.gone()
        // The portrait comment tray is shown here; landscape uses the comment button and group
        // instead.
        if (!(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            setCommentTrayVisibility(View.VISIBLE)
        }

        // Reports whether the player is muted at tap time: volume 0f gives true, 0.5f gives false.
        // With no player nothing is reported.
        binding.headerView.audio?.setOnSafeClickListener {
            binding.hlsSurface.binding.playerView.player?.let { it.volume == 0f }?.let { muted ->
                liveStoryViewListener?.liveStreamViewListener?.onAudioToggled?.invoke(muted)
            }
        }
        binding.headerView.rotate?.visible()
        // Flips the requested orientation; if the context is not an Activity the tap does nothing.
        binding.headerView.rotate?.setOnSafeClickListener {
            (context as? Activity)?.requestedOrientation = if ((context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        binding.amaButton.setOnSafeClickListener {
            openAmaPanel()
        }
        // The send button gets an oval background filled with the strawberry colour.
        val sendBackground = GradientDrawable()
        sendBackground.shape = GradientDrawable.OVAL
        sendBackground.setColor(resourceProvider.getColor(R.color.strawberry))
        binding.sendButton.background = sendBackground
        binding.sendButton.setOnClickListener { sendComment() }
        setLikeButtonVisibility(View.VISIBLE)
        // Likes are sent through dispatchLikeReaction, which runs on the widget coroutine scope.
        binding.likeButton.setOnClickListener { dispatchLikeReaction() }
        // The audio button is shown only in portrait.
        if ((context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            binding.headerView.audio?.gone()
        } else {
            binding.headerView.audio?.visible()
        }
        setCommentSuggestionListener()
        // A back press inside the input box runs closeCommentKeyboard, which acts only when the
        // custom keyboard is on.
        binding.commentInputBox.setBackPressListener { closeCommentKeyboard() }
        enableGlanceKeyboard()
        // Any editor action sends the comment; returning true consumes the action.
        binding.commentInputBox.setOnEditorActionListener { _, _, _ ->
            sendComment()
            true
        }
        setShareVisibility(View.VISIBLE)
        // Share is delegated to dataBinding; with no dataBinding the tap does nothing.
        binding.shareButton.setOnClickListener { dataBinding?.onShareClicked() }
        setGiftVisibility(View.VISIBLE)
        // If dataBinding is null here, isAmaEnabled() == true is false, so the AMA button stays
        // GONE until a later call to the setter.
        setAmaButtonVisibility(View.VISIBLE)
        binding.giftButton.setOnSafeClickListener {
            openGiftPanel()
        }
        binding.pollView.pollProgressListener = pollProgressListener
        // With the new header UI the cross gets width 0, which ConstraintLayout treats as match
        // constraints, and a 10dp start margin; otherwise it only gets the close icon.
        binding.headerView.cross?.let { cross ->
            if (isNewHeaderUi) {
                val params = cross.layoutParams as ConstraintLayout.LayoutParams
                params.width = 0
                params.marginStart = dpToPxWithContext(cross.context, 10)
                cross.layoutParams = params
            } else {
                cross.setImageResource(R.drawable.ic_close_white_24dp)
            }
            // The cross and the back button both run the Activity's back press; with a
            // non-Activity context they do nothing.
            cross.setOnClickListener { (context as? Activity)?.onBackPressed() }
        }
        binding.headerView.backButton?.setOnClickListener { (context as? Activity)?.onBackPressed() }
        // The comment button only exists in the landscape layout
        val commentButton = binding.commentButton
        // The listener is set only when (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) is true and the layout has a comment button.
        if ((context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) && commentButton != null) {
            commentButton.setOnClickListener {
                binding.commentInputBox.requestFocus()
                setKeyboardVisibility(binding.commentInputBox, true)
            }
        }
        // Runs after all handlers and initial visibilities are set up.
        setupBaseViews()
    }

    /**
     * Null when the context is not an Activity, so the start and close calls on it are then
     * skipped; it is created on first access.
     */
    private val keyboardHeightProvider by lazy {
        (context as? Activity)?.let { activity ->
            KeyboardHeightProvider(activity, object : KeyboardHeightListener {
                // Each layout reports the height again: only a change moves the comment field (its move lays out anew).
                private var lastHeight = 0

                override fun onKeyboardHeightChanged(height: Int) {
                    if (height == lastHeight) return
                    lastHeight = height
                    setCommentBoxHeight(height)
                }
            })
        }
    }

    private val amaUpdateCommentBoxHeight: (Boolean) -> Unit
        get() = { }

    /**
     * Read fresh on each access, so it follows the current tab height.
     */
    private val tabHeight: Int
        get() = FullScreenUtils.getTabHeight(context)

    /**
     * A tapped suggestion is put into the input box and sent at once through the same path as
     * typed text.
     */
    private fun setCommentSuggestionListener() {
        binding.suggestedCommentsView.setListener { comment ->
            binding.commentInputBox.setText(comment)
            sendComment()
        }
    }

    /**
     * Installs a touch listener on the input box; it returns false, so the EditText still handles
     * the touch itself (focus, cursor).
     */
    private fun enableGlanceKeyboard() {
        binding.commentInputBox.apply {
            setOnTouchListener { view, event ->
                if (keyboardListener.isCustomKeyboardEnabled()) {
                    // For the custom keyboard the box is lifted by a fixed 240dp, the system
                    // keyboard is held back with showSoftInputOnFocus = false, and the controls
                    // switch to typing mode.
                    setCommentBoxHeight(dpToPx(240))
                    showSoftInputOnFocus = false
                    onKeyboardOpened()
                    keyboardJob = widgetCoroutineScope?.launch {
                        // A fresh EditorInfo is used to build the connection; if the box returns
                        // null, no connection is handed over.
                        onCreateInputConnection(EditorInfo())?.let { keyboardListener.setInputConnection(it) }
                    }
                } else if (view.hasFocus()) {
                    // Keep the parent from stealing scroll gestures while typing
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    // When the gesture ends the parent is allowed to intercept again.
                    val action = event.action and MotionEvent.ACTION_MASK
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        view.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
        }
    }

    /** Lifts the comment input box above the keyboard of the given height. */
    private fun setCommentBoxHeight(i: Int) {
        // Worked example: i = 0 gives the closed margin; i = 800 in a tab with tabHeight 150 gives
        // the open margin + 800 - 150. The end margin is 12dp while open and 8dp while closed.
        val params = binding.commentInputView.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = (if (i == 0) commentBoxBottomMarginKeyboardClosed else commentBoxBottomMarginKeyboardOpen) +
            i - (if (i > 0 && isHostedInTab) tabHeight else 0)
        params.marginEnd = dpToPx(if (i > 0) 12 else 8)
        // The params object is the view's own and changes at once; the posted assignment makes the
        // view lay out with it on a later turn of the message loop.
        post {
            binding.commentInputView.layoutParams = params
        }
    }

    private fun setCommentTrayVisibility(i: Int) {
        if ((context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) return
        // Does nothing at all when (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) is true. Both views take i only when the comments
        // feature and its toggle are both on; otherwise they are GONE whatever i is.
        val whetherToTurnOff = liveFeatReg.comments.isEnabled() && toggleState.comments
        binding.commentView.visibility = if (whetherToTurnOff) i else View.GONE
        binding.commentInputView.visibility = if (whetherToTurnOff) i else View.GONE
    }

    /**
     * Landscape comment views have no feature or toggle check and are null-safe, since they exist
     * only in the landscape layout.
     */
    private fun setCommentVisibilityLandscape(i: Int) {
        binding.commentButton?.visibility = i
        binding.commentUiGroup?.visibility = i
    }

    /**
     * Example: gifting enabled, toggle on and i = INVISIBLE gives INVISIBLE; gifting disabled
     * gives GONE for any i.
     */
    private fun setGiftVisibility(i: Int) {
        binding.giftButton.visibility = if (
            !liveFeatReg.gifting.isEnabled() || !toggleState.giftButton
        ) View.GONE else i
    }

    /**
     * The reaction stream gets the same result, so turning likes off also hides it. Example: likes
     * on, like toggle on, reaction toggle off, i = VISIBLE gives a visible button and a GONE
     * stream.
     */
    private fun setLikeButtonVisibility(i: Int) {
        val visibility = if (
            !liveFeatReg.likes.isEnabled() || !toggleState.likeButton
        ) View.GONE else i
        binding.likeButton.visibility = visibility
        setReactionStreamVisibility(visibility)
    }

    /**
     * Only the overlay toggle is checked here; no feature registry flag applies.
     */
    private fun setPinnedAmaVisibility(result: Int) {
        binding.pinnedAma.setViewVisibility(if (!toggleState.pinnedAma) View.GONE else result)
    }

    private fun setReactionStreamVisibility(result: Int) {
        binding.reactionStream.visibility = if (!toggleState.reactionStream) View.GONE else result
    }

    private fun setShareVisibility(i: Int) {
        binding.shareButton.visibility = if (
            !liveFeatReg.share.isEnabled() || !toggleState.shareButton
        ) View.GONE else i
    }

    /**
     * The pitara view is dismissed with the current isPollActive as its first argument; the flag
     * is cleared before the base pause so the controls may be shown again.
     */
    override fun pauseStream() {
        binding.headerView.pitaraView?.dismiss(isPollActive, true)
        isPollActive = false
        super.pauseStream()
    }

    /**
     * Null and an empty list are handled the same way. isPollActive is set before
     * setBottomControlsVisibility because that method refuses to show controls while it is true.
     * Example: [3] hides the controls as INVISIBLE; null shows them.
     */
    override fun onPollsUpdated(polls: ArrayList<Int>?) {
        isPollActive = !polls.isNullOrEmpty()
        binding.pollView.resetWidget()
        val hasActivePoll = !polls.isNullOrEmpty()
        if (hasActivePoll) {
            if (!isPollVisible) {
                isPollVisible = true
            }
            binding.pollView.liveStreamVisible = true
        } else {
            isPollVisible = false
            binding.pollView.liveStreamVisible = false
            // Suggestions are dropped when no poll remains.
            clearSuggestedComments()
        }
        setBottomControlsVisibility(if (polls.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE)
        super.onPollsUpdated(polls)
    }

    /**
     * Each case stores the switch and reapplies the view with VISIBLE or GONE; the setters still
     * check feature flags, so turning a switch on cannot show a view whose feature is off.
     */
    fun setViewToggled(type: OBSTogglableViews, enabled: Boolean) {
        when (type) {
            OBSTogglableViews.COMMENTS -> {
                toggleState.comments = enabled
                // Both the portrait tray (a no-op in landscape) and the landscape comment views
                // are updated.
                setCommentTrayVisibility(enabled.visibilityOf)
                setCommentVisibilityLandscape(enabled.visibilityOf)
            }

            OBSTogglableViews.SUGGESTED_COMMENTS -> {
                toggleState.suggestedComments = enabled
                if (enabled) {
                    // Turning suggestions on starts a new delayed suggestions job.
                    showCommentSuggestions()
                } else {
                    clearSuggestedComments()
                }
            }

            OBSTogglableViews.PINNED_AMA -> {
                toggleState.pinnedAma = enabled
                setPinnedAmaVisibility(enabled.visibilityOf)
            }

            OBSTogglableViews.AMA_BUTTON -> {
                toggleState.amaButton = enabled
                setAmaButtonVisibility(enabled.visibilityOf)
            }

            OBSTogglableViews.SHARE_BUTTON -> {
                toggleState.shareButton = enabled
                setShareVisibility(enabled.visibilityOf)
            }

            OBSTogglableViews.GIFT_BUTTON -> {
                toggleState.giftButton = enabled
                setGiftVisibility(enabled.visibilityOf)
            }

            OBSTogglableViews.LIKE_BUTTON -> {
                toggleState.likeButton = enabled
                setLikeButtonVisibility(enabled.visibilityOf)
            }

            OBSTogglableViews.REACTION_STREAM -> {
                toggleState.reactionStream = enabled
                setReactionStreamVisibility(enabled.visibilityOf)
            }

            OBSTogglableViews.TRUST_STRIP -> {
                toggleState.trustStrip = enabled
                // The trust strip is rechecked against the story's eligibility and the new switch.
                updateTrustStrip()
            }

            OBSTogglableViews.POLL -> {
                toggleState.poll = enabled
                // Turning polls on shows nothing by itself; it only lets poll messages through in
                // onPollMessage when the paywall is locked.
                if (!enabled) {
                    binding.pollView.resetWidget()
                }
            }

            OBSTogglableViews.PITARA -> {
                toggleState.pitara = enabled
                if (!enabled) {
                    binding.headerView.pitaraView?.dismiss(true, false)
                }
            }

            else -> {}
        }
    }

    /**
     * Messages go straight to the comment list, null included.
     */
    override fun onCommentMessage(message: RtmMessage?) {
        binding.commentView.addComment(message)
    }

    /**
     * Acts only for the custom keyboard: drops its input connection, lowers the box to the closed
     * margin (dpToPx(0) is 0), restores the controls and cancels the connection job.
     */
    fun closeCommentKeyboard() {
        if (keyboardListener.isCustomKeyboardEnabled()) {
            keyboardListener.clearInputConnection()
            setCommentBoxHeight(dpToPx(0))
            restoreCommentState()
            keyboardJob?.cancel()
        }
    }

    override fun onTopFanUpdate(topFanRtm: TopFanRtm) {
        // The header attendees view gets the top fan items when it is present in the layout.
        binding.headerView.attendees?.updateTopFans(topFanRtm.data.getItems())
    }

    /**
     * Logs a stream view with the given source and the story's channel, stream and tab.
     */
    override fun trackPremiumShown(source: String) {
        val storyDet = liveWidgetViewConfig?.storyDet
        liveRevampLoggerProvider.logStreamViewed(
            storyDet?.channelId,
            storyDet?.streamId,
            liveWidgetViewConfig?.liveTab,
            source,
        )
    }

    /**
     * A null count is shown as 1; the live count is also sent to the paywall flow when dataBinding
     * exists.
     */
    override fun onLiveCountUpdated(rtmMessage: LiveCountRtm) {
        super.onLiveCountUpdated(rtmMessage)
        binding.reactionStream.viewCount = rtmMessage.data.count ?: 1L
        dataBinding?.let { vm ->
            val liveCount = getLiveCount()
            vm.liveStoryController?.paywallStateFlow?.tryEmit(PaywallState.LiveCountUpdated(liveCount))
        }
    }

    override fun onReset() {}

    /**
     * Exceptions from cancelling the reaction stream are caught so the rest of the teardown still
     * runs. Resetting isStreamStarted lets pauseLive start again on the next show.
     */
    override fun onDestroyView() {
        try {
            binding.reactionStream.cancelScope()
        } catch (e: Exception) {
        }
        keyboardHeightProvider?.close()
        isStreamStarted = false
        suggestionsJob?.cancel()
        fullScreenHelper.cancelAutoHide()
        liveWidgetViewConfig?.viewCallback = null
        binding.bottomBarNudgeView.release()
        closeCommentKeyboard()
        super.onDestroyView()
    }

    /**
     * Each attach clears the input text, focus and keyboard, restores the controls, and resets the
     * comment view's alpha and offset.
     */
    override fun onAttachedView() {
        super.onAttachedView()
        clearCommentInput(true, true)
        restoreCommentState()
        binding.disableLayerCommentView.alpha = 1f
        binding.disableLayerCommentView.gone()
        binding.commentView.alpha = 1f
        binding.commentView.translationY = 0f
        // A tap on the comment list goes through onFullScreenToggleTapped.
        binding.commentView.setListeners {
            onFullScreenToggleTapped()
        }
        keyboardHeightProvider?.start()
        // The reaction stream starts only if it is visible at attach time.
        if (binding.reactionStream.visibility == VISIBLE) {
            binding.reactionStream.onStart()
        }
        dataBinding?.onViewAttached()
        val storyDet = liveWidgetViewConfig?.storyDet
        liveRevampLoggerProvider.logStreamViewed(storyDet?.channelId, storyDet?.streamId, liveWidgetViewConfig?.liveTab, dataBinding?.showType)

        // The banner ad loads only when the ads registry, the story's banner flag and portrait
        // orientation all allow it.
        if (FeatureRegistriesComponentHolder.getComponent().adsRegistry().isLiveBannerEnabled()) {
            if (liveWidgetViewConfig?.storyDet?.isBannerAdEnabled() == true) {
                if (!(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    dataBinding?.loadBannerAd(
                        binding.bannerAdView,
                        liveRevampLoggerProvider.getSourceName(),
                        liveRevampLoggerProvider.getPageName(),
                        liveWidgetViewConfig?.uiConfig?.tabType
                    )
                }
            }
        }
    }

    /**
     * The live text goes to the base class, the page listener and the header attendees view.
     */
    override fun setLiveStreamVisible(text: String?) {
        super.setLiveStreamVisible(text)
        liveStoryViewListener?.liveStreamViewListener?.onLiveStreamTextChanged?.invoke(text)
        binding.headerView.attendees?.liveStreamText = text
    }

    /**
     * Sets per-stream header state: back button, fit resize mode, pitara model, initial comments
     * and listeners.
     */
    override fun onAttached() {
        super.onAttached()
        if (liveWidgetViewConfig?.uiConfig?.showBackButton == true) {
            binding.headerView.backButton?.visible()
        }
        val featureFlags = liveWidgetViewConfig?.storyDet?.getFeatureFlags()
        if (featureFlags?.isFitToScreen() == true) {
            binding.hlsSurface.setResizeMode("fit")
        }
        binding.headerView.pitaraView?.setPitaraInitialModel(liveWidgetViewConfig?.storyDet?.getPitaraInitialModel())
        // Without initial comments an empty list is passed.
        val hostComments = liveWidgetViewConfig?.initialComments ?: ArrayList()
        binding.commentView.setInitialComments(hostComments)
        val headerView = binding.headerView
        headerView.cross?.visible()
        binding.commentView.setViewListener(liveStoryViewListener?.liveStreamViewListener?.commentViewListener)
        headerView.attendees?.let { attendees ->
            attendees.setViewListener(liveStoryViewListener?.liveStreamViewListener?.attendeesListener)
            val streamId = liveWidgetViewConfig?.storyDet?.streamId
            val channelId = liveWidgetViewConfig?.storyDet?.channelId
            // The attendees view gets ids only when both channel and stream ids are present.
            if (streamId != null && channelId != null) {
                attendees.channelStreamIdModel = LiveChannelStreamIdModel(channelId, streamId)
            }
        }
    }

    /**
     * Locked means dataBinding exists and its paywall state is neither Purchased nor Free. A
     * message is dropped only when locked and the poll switch is off; with null dataBinding it
     * always passes. A non-PollRtm message reaches the widget as null.
     */
    override fun onPollMessage(message: RtmMessage?) {
        val vm = dataBinding
        val isPaywallLocked = vm != null &&
            vm.paywallState !is PaywallState.Purchased &&
            vm.paywallState !is PaywallState.Free
        if (isPaywallLocked && !toggleState.poll) return
        binding.pollView.onPollRtmMessage(message as? PollRtm)
    }

    /**
     * Comes from the base class's live count view, null when that view is missing.
     */
    override fun getLiveCount(): Long? = liveCountView?.getLiveCount()

    override fun onRtmEvent(rtmEvent: RtmEvent?) {
    }

    /**
     * Full screen hides send, comment tray, share, gift and like; AMA and pinned AMA are not
     * changed here. Leaving full screen shows the controls through setBottomControlsVisibility,
     * which is refused during an active poll.
     */
    override fun onFullScreenChanged(isFullScreen: Boolean) {
        val tabVisibility = if (isFullScreen) View.GONE else View.VISIBLE
        setSendButtonVisibility(tabVisibility)
        setCommentTrayVisibility(tabVisibility)
        setShareVisibility(tabVisibility)
        setGiftVisibility(tabVisibility)
        setLikeButtonVisibility(tabVisibility)
        if (isFullScreen) {
            fullScreenHelper.cancelAutoHide()
        } else {
            fullScreenHelper.resumeAutoHide(widgetCoroutineScope)
            setBottomControlsVisibility(View.VISIBLE)
            fullScreenHelper.resumeAutoHide(widgetCoroutineScope)
        }
    }

    /**
     * The message data is cast to AmaResponseRtmData (null for any other type) and shown on the
     * main thread; tapping the pinned AMA opens the AMA panel.
     */
    override fun submitPinnedAmaMessage(rtmMsg: RtmMessage?) {
        widgetCoroutineScope?.launch(Dispatchers.Main) {
            binding.pinnedAma.showPinnedAma(rtmMsg?.data as? AmaResponseRtmData, amaUpdateCommentBoxHeight) {
                openAmaPanel()
            }
        }
    }

    /**
     * The isStreamStarted guard makes this run once until onDestroyView: it loads the pitara view,
     * schedules suggestions, starts control auto-hide and checks the trust strip.
     */
    override fun pauseLive() {
        if (isStreamStarted) return
        isStreamStarted = true
        binding.headerView.pitaraView?.load(null)
        showCommentSuggestions()
        fullScreenHelper.startAutoHide(widgetCoroutineScope, null)
        updateTrustStrip()
    }

    /**
     * Eligible when either story flag is set. Example: trust strip flag off, seller verified,
     * switch on: it logs and shows. Each eligible call logs again.
     */
    fun updateTrustStrip() {
        val storyDet = liveWidgetViewConfig?.storyDet
        val isTrustStripEligible = (storyDet?.isTrustStripEnabled() == true) ||
            (storyDet?.isSellerVerified() == true)
        if (isTrustStripEligible && toggleState.trustStrip) {
            trustStripLogger.logTrustStripShown()
            binding.headerView.trustStrip?.show()
            return
        }
        binding.headerView.trustStrip?.hide()
    }

    /**
     * Each call creates a full-size overlay, adds it as this layout's last child and plays the
     * gift data on it.
     */
    override suspend fun showGiftAnimation(giftData: GiftAnimationData?) {
        giftAnimationView = LiveGiftAnimationView(context, null, android.R.attr.textViewStyle).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }
        addView(giftAnimationView)
        try {
            giftAnimationView?.let {
                it.setGiftData(giftData)
                it.playAnimation()
            }
        } finally {
            if (giftAnimationView?.parent == this) {
                removeView(giftAnimationView)
            }
        }
    }

    /**
     * The pending job is cancelled too, so a delayed bind cannot show suggestions again after they
     * were cleared.
     */
    fun clearSuggestedComments() {
        binding.suggestedCommentsView.gone()
        val suggestionsAdapter = binding.suggestedCommentsView.suggestionsAdapter
        suggestionsAdapter.items.clear()
        suggestionsAdapter.notifyDataSetChanged()
        suggestionsJob?.cancel()
        suggestionsJob = null
    }

    /**
     * The keyboard is always hidden; hideKeyboard only decides whether focus is cleared.
     */
    fun clearCommentInput(
        clearCommentInput: Boolean,
        hideKeyboard: Boolean
    ) {
        if (clearCommentInput) {
            binding.commentInputBox.text?.clear()
        }
        if (hideKeyboard) {
            binding.commentInputBox.clearFocus()
        }
        setKeyboardVisibility(binding.commentInputBox, false)
    }

    /**
     * keyboardVisible is reset even when the poll view returns early; in that case the controls
     * keep the state the poll set.
     */
    fun restoreCommentState() {
        keyboardVisible = false
        //If poll screen is visible, do not adjust view
        if (binding.pollView.isPollViewVisible()) return
        setSendButtonVisibility(View.GONE)
        setCommentTrayVisibility(View.VISIBLE)
        setShareVisibility(View.VISIBLE)
        fullScreenHelper.resumeAutoHide(widgetCoroutineScope)
        setGiftVisibility(View.VISIBLE)
        setLikeButtonVisibility(View.VISIBLE)
        setAmaButtonVisibility(View.VISIBLE)
    }

    /**
     * Nothing is sent when the widget coroutine scope is null.
     */
    override fun dispatchLikeReaction() {
        widgetCoroutineScope?.launch {
            dataBinding?.sendLikeReaction()
        }
    }

    /**
     * Switches the controls into typing mode: only send stays visible among them, and auto-hide is
     * cancelled so nothing hides while typing.
     */
    fun onKeyboardOpened() {
        keyboardVisible = true
        setLikeButtonVisibility(View.GONE)
        setGiftVisibility(View.GONE)
        setShareVisibility(View.GONE)
        setSendButtonVisibility(View.VISIBLE)
        setAmaButtonVisibility(View.GONE)
        fullScreenHelper.cancelAutoHide()
    }

    /**
     * While typing, a tap closes the keyboard instead of toggling full screen. Otherwise it
     * toggles by the current state, and entering full screen restarts auto-hide.
     */
    fun onFullScreenToggleTapped() {
        if (keyboardVisible) {
            clearCommentInput(false, true)
            if (keyboardListener.isCustomKeyboardEnabled()) {
                closeCommentKeyboard()
            }
        } else {
            val isFullScreen = FullScreenUtils.isFullScreen(context)
            if (isFullScreen) {
                fullScreenHelper.exitFullScreen(FullScreenToggleSource.TAP)
            } else {
                fullScreenHelper.enterFullScreen(FullScreenToggleSource.TAP)
                fullScreenHelper.startAutoHide(widgetCoroutineScope, null)
            }
        }
    }

    /**
     * GONE when dataBinding is null, AMA is not enabled or the AMA switch is off; otherwise the
     * requested value.
     */
    override fun setAmaButtonVisibility(result: Int) {
        binding.amaButton.visibility =
            if (!(dataBinding?.isAmaEnabled() == true) ||
                !toggleState.amaButton
            ) View.GONE
            else result
    }

    override fun setAudioIcon(isMuted: Boolean) {
        // Shows the mute icon when muted and the unmute icon otherwise.
        binding.headerView.audio?.setImageResource(if (isMuted) R.drawable.ic_mute_video else R.drawable.ic_unmute_video)
    }

    override fun setMinimizeRbTimeValue(formattedTime: String) {
        binding.headerView.rbMinimizedView?.setStartTime(formattedTime)
    }

    /**
     * Returns null without calling the listener when there is no gift config; otherwise it returns
     * the listener's result, null if the listener is missing.
     */
    fun openGiftPanel(): Unit? {
        val giftConfig = dataBinding?.getGiftConfig() ?: return null
        return liveStoryViewListener?.liveStreamViewListener?.onGiftClicked?.invoke(giftConfig)
    }

    /**
     * The AMA page data may be null and is passed as is.
     */
    fun openAmaPanel(): Unit? {
        return liveStoryViewListener?.liveStreamViewListener?.amaListener?.onAmaClicked(dataBinding?.getAmaPageData())
    }

    /**
     * Focus and suggestions are cleared even for blank text such as "   ", which then returns. The
     * text is captured first, and the input is cleared and the comment posted only if the login
     * check runs the block.
     */
    fun sendComment() {
        val comment = binding.commentInputBox.text.toString()
        binding.commentInputBox.clearFocus()
        clearSuggestedComments()
        if (comment.isBlank()) return
        liveStoryViewListener?.liveStreamViewListener?.commentViewListener?.loginChecker?.runIfLoggedIn {
            clearCommentInput(true, binding.commentInputBox.isFocused)
            widgetCoroutineScope?.launch {
                dataBinding?.postComment(comment)
            }
        }
    }

    /**
     * Only the comments feature flag applies; the overlay switch does not.
     */
    fun setSendButtonVisibility(i: Int) {
        binding.sendButton.visibility = if (
            !liveFeatReg.comments.isEnabled()
        ) View.GONE else i
    }

    /**
     * Needs both the feature flag and the overlay switch. Any earlier job is cancelled, so only
     * one bind is pending; 5000 is the fallback passed to getLong for the delay. The view is shown
     * only if binding returns a suggestion. With no coroutine scope nothing is scheduled.
     */
    fun showCommentSuggestions() {
        val featureEnabled = liveFeatReg.commentSuggestions.isEnabled()
        if (!featureEnabled || !toggleState.suggestedComments) return
        suggestionsJob?.cancel()
        suggestionsJob = widgetCoroutineScope?.launch {
            delay(liveFeatReg.commentSuggestionsDelay.getLong(5000L))
            val suggestion = binding.suggestedCommentsView.bindSuggestions(liveWidgetViewConfig?.suggestedComments)
            val hasSuggestion = suggestion != null
            if (suggestion != null) {
                liveStoryViewListener?.liveStreamViewListener?.suggestedCommentsListener?.onSuggestionsShown(suggestion)
            }
            binding.suggestedCommentsView.isVisible = hasSuggestion
        }
    }

    /**
     * Hiding always works; showing is refused while a poll is active. Example: poll active with
     * VISIBLE changes nothing, while INVISIBLE hides every control listed below. The send button
     * is not part of this group.
     */
    fun setBottomControlsVisibility(value: Int) {
        if (value == View.VISIBLE && isPollActive) {
            return
        }
        areBottomControlsVisible = value == View.VISIBLE
        setCommentTrayVisibility(value)
        setShareVisibility(value)
        setGiftVisibility(value)
        setAmaButtonVisibility(value)
        setLikeButtonVisibility(value)
        setPinnedAmaVisibility(value)
    }

    /**
     * The listener gets the update even with null hosts; the header and the paywall flow are
     * updated only under their own conditions.
     */
    override fun onHostsUpdated(hosts: List<StreamHost>?, totalHost: Int?, version: Int?) {
        liveStoryViewListener?.liveStreamViewListener?.onHostsUpdated(hosts, totalHost, version)
        if (hosts != null) {
            binding.headerView.onHostsUpdated?.invoke(hosts, version)
        }
        val vm = dataBinding
        if (vm != null && vm.isPaywallEnabled()) {
            vm.liveStoryController?.paywallStateFlow?.tryEmit(PaywallState.HostsUpdated(hosts, version))
        }
    }

    /** The OBS overlay page's toggle of one of the stream's views (the live page's bridge hands it to the view in sight). */
    override fun onToggle(views: OBSTogglableViews, visible: Boolean) = setViewToggled(views, visible)

    /** The page's stage invite for the stream in sight (none: the request button): its request-to-join strip shows it. */
    override fun setInviteState(invite: StreamInvite?) {
        // The request-join view gets the config and controller before showInvite so it has them
        // when it renders the invite.
        binding.requestJoinView.liveWidgetViewConfig = liveWidgetViewConfig
        binding.requestJoinView.liveStoryController = dataBinding?.liveStoryController
        binding.requestJoinView.showInvite(invite)
    }

    private companion object {
        /**
         * Maps true to VISIBLE and false to GONE, so switched-off views give up their layout
         * space.
         */
        val Boolean.visibilityOf get() = if (this) View.VISIBLE else View.GONE
    }
}
