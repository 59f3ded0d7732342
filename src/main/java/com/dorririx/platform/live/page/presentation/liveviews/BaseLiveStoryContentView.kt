package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.common.gifting.GiftAnimationData
import com.dorririx.common.live2.rtmmodel.RtmEvent
import com.dorririx.common.live2.rtmmodel.RtmMessage
import com.dorririx.common.live.invite.StreamInvite
import com.dorririx.core.live.data.AmaQuestionDataModel
import com.dorririx.core.live.data.rtmmodel.LiveCountRtm
import com.dorririx.core.live.data.rtmmodel.TopFanRtm
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.gifting.GiftSentEvent
import com.dorririx.platform.gifting.LiveGiftAnimationView
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.live.page.data.dataclass.StreamHost
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.presentation.liveviews.databinding.LiveStoryContentDataBinding
import com.dorririx.platform.live.page.presentation.liveviews.header.LiveCountView
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStoryViewListener
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraResponseData
import com.dorririx.platform.navigation.presentation.callback.NVFragmentCallback
import com.dorririx.platform.navigation.presentation.callback.NavigationItemCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * A stream's page in the live feed, over the stream's live surface: the base of the stream content views
 * (`OBSStreamContentView`, `RecordedLiveContentView`). While in sight it is the live page's [NVFragmentCallback]:
 * the gifts the viewer sends play over it one after another ([showGiftAnimation]); a profile opened over it pauses it.
 * Its stream plays while it is in sight (the feed's [NavigationItemCallback]) and pauses when it leaves.
 * A stream's own view over it gets the stream ([liveWidgetViewConfig], on which it binds: [onAttached]), its data
 * binding (the stream's messages come to it as [onCommentMessage], [onPollMessage], [onLiveCountUpdated] ...) and the
 * page's listener; it is shown ([onAttachedView]) and let go ([onDestroyView]) with the window.
 */
open class BaseLiveStoryContentView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), NVFragmentCallback, NavigationItemCallback {

    var liveSurface: HlsLiveSurface? = null
        private set

    /** The view's scope while it is in the window: its gift queue and its subclasses' jobs run in it. */
    var widgetCoroutineScope: CoroutineScope? = null
        private set

    private val gifts = Channel<GiftAnimationData?>(Channel.UNLIMITED)

    /** The stream this view shows; setting it binds the view to it ([onAttached]). */
    var liveWidgetViewConfig: LiveWidgetViewConfig? = null
        set(value) {
            field = value
            if (value != null) onAttached()
        }

    /** The stream's data: its messages to the view, and what the view sends (comments, likes). */
    var dataBinding: LiveStoryContentDataBinding? = null

    /** The live page's listeners of the stream's views. */
    var liveStoryViewListener: LiveStoryViewListener? = null

    val liveFeatReg: LiveFeatureRegistry by lazy { FeatureRegistriesComponentHolder.getComponent().getLiveFeatureRegistry() }

    val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }

    /** Whether the view is a page of the live container's tabs (the tab bar is below it). */
    var isHostedInTab = false

    /** The comment field's bottom margin (px) with the keyboard closed and, above the keyboard, open. */
    val commentBoxBottomMarginKeyboardClosed: Int get() = (8 * resources.displayMetrics.density).toInt()
    val commentBoxBottomMarginKeyboardOpen: Int get() = (4 * resources.displayMetrics.density).toInt()

    // The header's views that the base keeps up to date: the creator's profile, the live count and follow.
    private var profileGroup: View? = null
    private var profileView: TextView? = null
    private var countView: LiveCountView? = null
    private var followView: View? = null

    val liveCountView: LiveCountView? get() = countView

    fun setCreatorProfileGroup(view: View?) {
        profileGroup = view
    }

    fun setProfileWidget(view: TextView?) {
        profileView = view
    }

    fun setLiveCountView(view: LiveCountView?) {
        countView = view
    }

    fun setFollowButton(view: View?) {
        followView = view
    }

    /** A tap on follow makes the viewer follow the stream's creator (or no longer). */
    fun setupBaseViews() {
        followView?.setOnClickListener {
            val hostId = liveWidgetViewConfig?.userDet?.id ?: return@setOnClickListener
            val states = FollowDataSource.followStateFlow.value.orEmpty()
            FollowDataSource.followStateFlow.value = states + (hostId to !(states[hostId] ?: false))
        }
    }

    /** The stream was bound to the view. */
    open fun onAttached() {}

    /** The view was shown in the window. */
    open fun onAttachedView() {}

    /** The view left the window: what it started stops. */
    open fun onDestroyView() {}

    open fun onReset() {}

    open fun pauseLive() {}

    open fun onCommentMessage(message: RtmMessage?) {}

    open fun onPollMessage(message: RtmMessage?) {}

    open fun onPollsUpdated(polls: ArrayList<Int>?) {}

    open fun submitPinnedAmaMessage(rtmMsg: RtmMessage?) {}

    open fun onRtmEvent(rtmEvent: RtmEvent?) {}

    open fun onTopFanUpdate(topFanRtm: TopFanRtm) {}

    /** The stream's viewer count changed: the header shows it. */
    open fun onLiveCountUpdated(rtmMessage: LiveCountRtm) {
        countView?.setLiveCount(rtmMessage.data.count)
    }

    open fun getLiveCount(): Long? = countView?.getLiveCount()

    open fun onHostsUpdated(hosts: List<StreamHost>?, totalHost: Int?, version: Int?) {}

    open fun setLiveStreamVisible(text: String?) {}

    open fun onFullScreenChanged(isFullScreen: Boolean) {}

    open fun setAudioIcon(isMuted: Boolean) {}

    open fun setAmaButtonVisibility(result: Int) {}

    open fun setMinimizeRbTimeValue(formattedTime: String) {}

    open fun dispatchLikeReaction() {}

    open fun trackPremiumShown(source: String) {}

    fun setLiveSurface(surface: HlsLiveSurface) {
        liveSurface = surface
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        widgetCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope ->
            scope.launch { for (gift in gifts) showGiftAnimation(gift) }
        }
        onAttachedView()
    }

    override fun onDetachedFromWindow() {
        onDestroyView()
        widgetCoroutineScope?.cancel()
        widgetCoroutineScope = null
        super.onDetachedFromWindow()
    }

    open fun pauseStream() {
        liveSurface?.binding?.playerView?.player?.pause()
    }

    /** Plays one gift over the stream and returns when it is done. */
    open suspend fun showGiftAnimation(giftData: GiftAnimationData?) {
        val view = LiveGiftAnimationView(context, null, android.R.attr.textViewStyle).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(view)
        try {
            view.setGiftData(giftData)
            view.playAnimation()
        } finally {
            removeView(view)
        }
    }

    override fun onGiftSent(gift: GiftSentEvent) {
        gifts.trySend(GiftAnimationData(gift.icon, gift.amount))
    }

    override fun onUserFollowed(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onItemVisible() {
        liveSurface?.binding?.playerView?.player?.play()
    }

    override fun onItemHidden() = pauseStream()

    override fun onProfileShown() = pauseStream()

    override fun onProfileHidden() = onItemVisible()

    /** The base shows no popup of its own. */
    override fun hasOpenPopup() = false

    override fun consumeBackPress() = false

    // What the stream's panels show (the login prompt, the AMA panel, a replay's quality, the paywall, pitara, the
    // stage invite) belongs to the content views over this base.
    override fun onLoginPrompt() {}

    override fun onAmaQuestion(question: AmaQuestionDataModel) {}

    override fun onVideoQualityChanged(quality: ReplayVideoQualityModel) {}

    override fun onPaywallConfig(config: PaywallPitaraConfigModel) {}

    override fun showPitaraInfo(model: PitaraInfoModel) {}

    override fun onPitaraRequest(request: PitaraRequestModel) {}

    override fun onPitaraResponse(response: PitaraResponseData) {}

    override fun onPrePitaraDismiss() {}

    override fun setInviteState(invite: StreamInvite?) {}
}
