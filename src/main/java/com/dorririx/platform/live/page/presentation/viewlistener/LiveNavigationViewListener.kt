package com.dorririx.platform.live.page.presentation.viewlistener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.common.listener.LoginCheckInterface
import com.dorririx.core.util.LiveDeeplinkUtil
import com.dorririx.platform.base.wrapper.PlatformWrapper
import com.dorririx.platform.di.ProductTileComponent
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.gifting.LiveGiftConfigModel
import com.dorririx.platform.live.attendees.presentation.fragments.AskMeAnythingFragment
import com.dorririx.platform.live.attendees.presentation.listeners.AttendeeListener
import com.dorririx.platform.live.fomo.presentation.FomoListener
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.AmaClickListener
import com.dorririx.platform.live.page.presentation.navigator.LivePageNavigator
import com.dorririx.platform.live.page.data.dataclass.TrailerPreviewProductTilesConfig
import com.dorririx.platform.live.trailer.data.models.TrailerData
import com.dorririx.platform.navigation.data.widgetconfig.NavigationWidgetConfig
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardCallback
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerLogger
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.live.page.presentation.liveviews.VideoQualityBottomSheetFragment
import com.dorririx.platform.live.pitara.presentation.listeners.PitaraListener
import com.dorririx.platform.live.selfie.data.models.SelfieModel

/**
 * The live page's listener: besides the feed's events (its base), it shows [dataListener] the stream in sight and
 * hands the page's stream views their clicks: a stream opens its feed, a profile opens over the streams, a follow
 * (signed in) turns the host's follow state over.
 */
class LiveNavigationViewListener(
    private val activity: Activity,
    private val page: LivePageFragment,
    private val navigator: LivePageNavigator,
    private val dataListener: NavigationDataListener,
    val livePageNavigator: LivePageNavigator,
    private val loginCheckInterface: LoginCheckInterface?,
    val commerceTilesListener: ProductTileComponent,
    val streamRegistry: LiveFeatureRegistry,
    val lockScreenInjector: PlatformWrapper,
) : LivePageViewListener(page) {

    init {
        dataListener.attach {
            val position = page.getSnapHelper().currentPosition
            position to (runCatching { page.adapter.peek(position) }.getOrNull() as? NavigationWidgetConfig)
        }
    }

    class LiveStreamClickListener(private val page: LivePageFragment) {
        fun onLiveStreamClick(streamId: String?, title: String?) {
            if (!streamId.isNullOrEmpty()) page.setStreamUrl(LiveDeeplinkUtil.getStreamFeedUrl(streamId))
        }
    }

    class ProfileViewListener(private val navigator: LivePageNavigator) {
        fun onProfileClicked(handle: String) = ProfileClickedHandler(navigator)(handle)
    }

    /**
     * The page's story listener: besides its stream and profile taps, a stream's widgets' callbacks (the first commit's
     * `getStoryViewCallbacks`): the fomo view's and the request-to-join strip's logs go to the page's session.
     */
    class LiveStoryViewListener(page: LivePageFragment, navigator: LivePageNavigator, dataListener: NavigationDataListener) :
        com.dorririx.platform.live.page.presentation.viewlistener.LiveStoryViewListener {
        val liveStreamViewListener: LiveStreamClickListener? = LiveStreamClickListener(page)
        val profileViewListener = ProfileViewListener(navigator)

        private val storyViewCallbacks = object : LiveStoryViewCallbacks {
            private val fomoListener: FomoListener = FomoViewListener(dataListener)

            override fun getFomoPresenter() = fomoListener

            override fun getAttendeesRequestListener(): AttendeeListener = JoinRequestListener(dataListener)
        }

        override fun getStoryViewCallbacks(): LiveStoryViewCallbacks = storyViewCallbacks
    }

    inner class LiveFollowViewListener {
        /** A guest is asked to sign in first; the follow is told to the stream in sight with [followInfo]. */
        fun onFollowClicked(context: Context, hostId: String?, followInfo: String?) {
            hostId ?: return
            page.runIfLoggedIn {
                val states = FollowDataSource.followStateFlow.value.orEmpty()
                val following = !(states[hostId] ?: false)
                FollowDataSource.followStateFlow.value = states + (hostId to following)
                if (following) page.onUserFollowed(followInfo ?: hostId)
            }
        }
    }

    val liveStoryViewListener = LiveStoryViewListener(page, navigator, dataListener)

    /** A stream view's gift button: once the viewer is signed in (the page's `runWithLogin`), the gift sheet opens over the streams. */
    val giftsClickListener: (LiveGiftConfigModel) -> Unit = GiftsClickAction(page, this, dataListener)

    // A stream's request board, paywall, billboard and host openers, as the first commit's stream listener hands them
    // out (over the page's NavigationView and this listener's navigator).
    fun getLaunchReqBoardAction() = LaunchRequestBoardHandler(this)

    fun getDismissReqBoardAction(): () -> Unit = DismissRequestBoardAction(this)

    fun getRequestBoardAction(): (RequestBoardWrapper?, Boolean, String, String, RequestBoardViewerLogger?, RequestBoardCallback?) -> Unit =
        RbUpvoteClickHandler(page, this)

    fun getPaywallJoinNowListener() = PaywallJoinNowClickAction(page, this)

    fun getPaywallTransactionListener(): (PaywallPitaraConfigModel) -> Unit = PaywallTransactionDoneHandler(page, this)

    fun getBillboardClickListener() = BillboardClickListener(this)

    fun getHostDetailsListener() = OpenHostDetailsBottomSheetHandler(this)

    /** A stream's pitara events: its sheets open over the streams, its events go to the page's session. */
    fun getPitaraListener(): PitaraListener = PitaraEventListener(this, dataListener)

    /** A stream's selfie button: once past the selfie's sign-in gate, the platform opens the selfie. */
    fun getSelfieClickListener(): (SelfieModel) -> Unit = SelfieClickHandler(page, this, activity)

    /** A stream view's AMA button (`AmaListener`): once signed in, the AMA page opens over the streams with its [data]. */
    val amaClickListener = AmaClickListener { data ->
        page.runIfLoggedIn {
            livePageNavigator.showFragment(AskMeAnythingFragment().apply { arguments = Bundle().apply { putParcelable("data", data) } }, null)
        }
    }
    val liveFollowViewListener = LiveFollowViewListener()

    /** An upcoming stream's trailer card (the story listener's): its preview opens over the streams. */
    fun getUpcomingTrailerCardClickListener(): (TrailerData, TrailerPreviewProductTilesConfig) -> Unit = UpcomingTrailerCardClickListener(this)

    /** A replay's page buttons: back leaves the page as the stream view's cross does; share sends the replay's link. */
    val recordedLiveViewCallbacks = object : RecordedLiveViewCallbacks {
        override fun onLiveInfoAvailable(channelId: String?, streamId: String?, id: String?) {}

        override fun playerPlay() {}

        override fun playerPause() {}

        override fun onBackClicked() = page.dismiss()

        /** The replay's settings: its quality sheet over the page (as the first commit's `RecordedLiveViewListener.showVideoQualities`). */
        override fun showVideoQualitySheet(qualities: List<ReplayVideoQualityModel>) {
            val fragment = VideoQualityBottomSheetFragment()
            fragment.videoQualities = qualities
            page.childFragmentManager.beginTransaction().add(fragment, "Video_Quality_Fragment").commit()
        }

        override fun onShareClicked() {
            val streamId = dataListener.currentStreamId() ?: return
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LiveDeeplinkUtil.getStreamDeeplink(streamId))
            activity.startActivity(Intent.createChooser(send, null))
        }

        /** A replay's like is kept by the page until its flush sends it. */
        override fun onLikeClicked(streamId: String?) = page.replayLike(streamId)
    }

    /** Whether a viewer is signed in. */
    fun isLoggedIn() = loginCheckInterface?.isLoggedIn() == true
}
