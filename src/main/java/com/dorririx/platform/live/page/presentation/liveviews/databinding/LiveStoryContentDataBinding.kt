package com.dorririx.platform.live.page.presentation.liveviews.databinding

import android.content.Intent
import android.util.ArrayMap
import com.dorririx.banner_ads_impl.BannerAdImpl
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.bannerads_api.MidRollAdsView
import com.dorririx.bannerads_api.presentation.BannerAdPresenter
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.platform.rsdk.data.TabType
import com.dorririx.bannerads_api.data.AdsConfig
import com.dorririx.common.live2.rtmmodel.CommentRtm
import com.dorririx.common.live2.rtmmodel.RtmCommentData
import com.dorririx.common.live2.rtmmodel.RtmMessage
import com.dorririx.common.user.UserSession
import com.dorririx.core.gson.GsonParser
import com.dorririx.core.live.data.BaseLiveRepository
import com.dorririx.core.live.data.rtmmodel.LiveCountRtm
import com.dorririx.core.live.data.rtmmodel.TopFanRtm
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.di.CoreLiveComponentHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import com.dorririx.core.live.data.AmaPageDataModel
import com.dorririx.core.util.LiveDeeplinkUtil
import com.dorririx.core.views.ReactionStreamView
import com.dorririx.platform.R
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.gifting.LiveGiftConfigModel
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.presentation.liveviews.BaseLiveStoryContentView
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStoryController
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveSpec
import com.dorririx.platform.live.invites.InviteClient
import com.dorririx.platform.live.invites.LiveInviteClient
import com.inmobi.koral.IKoralSDK
import com.inmobi.koral.delegate.IKoralDelegate
import com.inmobi.koral.model.dto.PollAnswerRequest
import com.inmobi.koral.model.dto.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dorririx.platform.live.paywall.data.PaywallState

/**
 * A live stream's data as its own view uses it: the stream it shows, its paywall's state, what its buttons open (the
 * gift sheet's and the AMA panel's data, the share sheet, the banner ad) and what the viewer sends: a comment shows in
 * the stream's chat as the viewer's own and goes out on the stream's channel, a like sends a heart up the stream's reactions.
 */
class LiveStoryContentDataBinding(private val view: BaseLiveStoryContentView, private val reactions: ReactionStreamView? = null) {

    val liveWidgetViewConfig: LiveWidgetViewConfig? get() = view.liveWidgetViewConfig

    /** The stream's controller (its poll's votes, its paywall), where the page hands one. */
    var liveStoryController: LiveStoryController? = null

    var paywallState: PaywallState = PaywallState.Free

    /** The kind of show the stream's events name. */
    val showType: String = "live"

    fun isPaywallEnabled() = paywallState !is PaywallState.Free

    fun isAmaEnabled() = liveWidgetViewConfig?.storyDet?.amaEnabled == true

    /** The stream's realtime channel, joined while the view shows the stream. */
    private var repository: BaseLiveRepository? = null

    /** The realtime transport the host's gating selected (the live core's). */
    private val rtmClientDataSource: AbstractDataSource by lazy { CoreLiveComponentHolder.get().rtmClientDataSource() }

    /**
     * The stream's view shows it: the stream's config points at the view until the view lets go, and the viewer joins
     * the stream's channel until then: its chat comments, live count, top fans and AMA answers reach the view.
     */
    fun onViewAttached() {
        liveWidgetViewConfig?.viewCallback = view
        val streamId = liveWidgetViewConfig?.storyDet?.streamId ?: return
        val scope = view.widgetCoroutineScope ?: return
        liveStoryController = StreamController(liveWidgetViewConfig!!, LiveInviteClient(rtmClientDataSource))
        val channel = BaseLiveRepository.forStream(view.context, rtmClientDataSource, streamId).also { repository = it }
        scope.launch { channel.messages().collect { GsonParser.fromJson(it, RtmMessage::class.java)?.let(view::onCommentMessage) } }
        scope.launch { channel.rtmPayloadData.collect { (it as? LiveCountRtm)?.let(view::onLiveCountUpdated); (it as? TopFanRtm)?.let(view::onTopFanUpdate) } }
        scope.launch { channel.amaData.collect { ama -> view.submitPinnedAmaMessage(object : RtmMessage() { override val data = ama.data }) } }
        scope.launch { runCatching { channel.join(BaseLiveRepository.viewerId, BaseLiveRepository.viewerId) } }
    }

    /** The gift sheet's data for the stream: its creator, channel and stream; none without a stream. */
    fun getGiftConfig(): LiveGiftConfigModel? {
        val config = liveWidgetViewConfig ?: return null
        return LiveGiftConfigModel(config.userDet?.id, config.storyDet?.channelId, config.storyDet?.streamId, null, null)
    }

    fun getAmaPageData(): AmaPageDataModel? {
        val story = liveWidgetViewConfig?.storyDet ?: return null
        return AmaPageDataModel(story.amaCost, story.channelId, story.streamId)
    }

    /** Shares the stream's link through the system's share sheet. */
    fun onShareClicked() {
        val streamId = liveWidgetViewConfig?.storyDet?.streamId ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, LiveDeeplinkUtil.getStreamDeeplink(streamId))
        view.context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The stream's banner ad in [bannerAdView], tracked with its [source], [page] and [tabType]. */
    fun loadBannerAd(bannerAdView: BannerAdsView, source: String?, page: String?, tabType: String?) {
        val url = liveWidgetViewConfig?.storyDet?.bannerAdUrl ?: return
        val tracking = ArrayMap<String, String>().apply {
            put("page", page.orEmpty())
            put("tab", tabType.orEmpty())
        }
        BannerAdImpl(PlatformComponentHolder.getComponent().analyticsManager()).bind(bannerAdView, AdsConfig(adUrl = url), tracking, source)
    }

    /** The viewer's comment joins the stream's chat and is sent on the stream's channel. */
    suspend fun postComment(comment: String) {
        view.onCommentMessage(CommentRtm(RtmCommentData(view.context.getString(R.string.live_comment_you), comment)))
        val data = RtmCommentData(UserSession.getInstance().loginUser?.getDisplayName() ?: BaseLiveRepository.viewerId, comment)
        repository?.sendMessage(JsonObject().apply {
            addProperty("ty", RtmMessage.COMMENT)
            addProperty("ts", System.currentTimeMillis())
            add("data", Gson().toJsonTree(data))
        }.toString())
    }

    /** The viewer's like: a heart goes up the stream's reactions. */
    suspend fun sendLikeReaction() {
        reactions?.dispatchReactionRandom(R.drawable.ic_icon_heart_filled_36dp)
    }

    /** A replay's banner ad (its presenter, the banner page from the live switches) and its mid-roll slot. */
    var bannerAdsManager: BannerAdPresenter? = null
        private set
    var midRollAdsManager: MidRollAdsView? = null
        private set

    fun loadBannerAd(view: BannerAdsView, adSource: String?, tabType: TabType?) {
        val presenter = bannerAdsManager ?: BannerAdImpl(PlatformComponentHolder.getComponent().analyticsManager())
        bannerAdsManager = presenter
        val adUrl = FeatureRegistriesComponentHolder.getComponent().featureRegistry().bannerAdUrl.get()
        presenter.bind(view, AdsConfig(adUrl = adUrl), ArrayMap<String, String>().apply { put("tab", tabType?.value) }, adSource)
    }

    fun loadMidRollAd(view: MidRollAdsView, callback: MidRollAdsView.AdViewCallback?, adSource: String?, tabType: TabType?) {
        midRollAdsManager = view
        view.load(adSource, tabType?.value, callback)
    }

    /**
     * The stream's controller: a poll's vote goes to the poll service; a viewer's request to join the stage goes with the
     * stream's details over [inviteClient] to its host ([config]'s creator) on its channel.
     */
    private class StreamController(config: LiveWidgetViewConfig, override val inviteClient: InviteClient) : LiveStoryController {
        override val liveStoryDet = config.storyDet
        override val liveSpec = LiveSpec(config.storyDet?.channelId, config.userDet?.id)

        override suspend fun submitPollAnswer(answer: String, pollId: String) = withContext(Dispatchers.IO) {
            IKoralSDK.getInstance()?.answerLivePoll(PollAnswerRequest(Request("", answer, pollId)), object : IKoralDelegate<Any?> {
                override fun onSuccess(response: Any?) {}

                override fun onFailure() {}
            })
            Unit
        }
    }
}
