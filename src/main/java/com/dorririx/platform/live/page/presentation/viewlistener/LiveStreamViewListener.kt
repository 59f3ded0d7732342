/*
 * Serves the live story view's callbacks. Most getters hand out a listener or handler built from
 * the constructor's collaborators. The on-methods turn live-tab interactions into analytics events
 * or navigation. Every analytics path reads navigationDataListener.logger and tracks nothing when
 * it is null, while listener notifications and deeplink navigation run either way. Host presence
 * changes also update the peak and current host counts on the logger's session info. onCardSwiped
 * puts a started swipe session helper on the logger, and onSwipe ends whichever helper the logger
 * holds at that moment.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.text.i
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.core.analytics.SessionEventHelper
import com.dorririx.core.listeners.login.LoginListener
import com.dorririx.core.util.DeeplinkHandler
import com.dorririx.core.util.LiveDeeplinkUtil
import com.dorririx.platform.live.page.data.dataclass.StreamHost
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.data.widgetconfig.Streamer
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.fragment.NavigationView
import com.dorririx.platform.live.page.presentation.navigator.LiveNavigator
import com.dorririx.platform.navigation.data.widgetconfig.NavigationWidgetConfig
import kotlin.math.max

class LiveStreamViewListener(
    private val navigationDataListener: NavigationDataListener,
    private val livePageViewListenerImp: LivePageViewListenerImp,
    private val navigationView: NavigationView,
    private val loginListener: LoginListener?,
    private val liveStoryViewListener: LiveStoryViewListener,
    activity: Activity,
    private val liveNavigator: LiveNavigator
) : LiveStoryViewCallbacks {
    /**
     * These fields are built once per instance, so the getters that return them hand back the same
     * object on every call; getters whose body calls a constructor build a new object each time
     * instead.
     */
    private val commentSheetListener = LiveCommentEventListener(livePageViewListenerImp, navigationDataListener)
    private val attendeesListener = CommentSuggestionListener(navigationDataListener)
    private val firstFrameListener = FirstFrameDecodedHandler(navigationDataListener)
    private val productDetailListener = ProductListener(navigationDataListener, livePageViewListenerImp)
    private val requestBoardAction = RbUpvoteClickHandler(navigationView, livePageViewListenerImp)
    private val billboardClickAction = BillboardClickListener(livePageViewListenerImp)
    private val selfieClickAction = SelfieClickHandler(navigationView, livePageViewListenerImp, activity)
    private val hostDetailsAction = OpenHostDetailsBottomSheetHandler(livePageViewListenerImp)
    private val hlsListener = StreamEventListener(navigationDataListener)
    private val trailerListener = TrailerEventListener(navigationDataListener)
    private val fomoListener = FomoViewListener(navigationDataListener)
    private val commentListener = CommentListener(livePageViewListenerImp, navigationDataListener, navigationView)

    /**
     * A new AmaListener is built per call, so two calls never return the same object.
     */
    override fun getAmaListener() =
        AmaListener(loginListener, navigationView, liveStoryViewListener, navigationDataListener)

    /**
     * Returns the CommentListener field, while getCommentListener returns the
     * LiveCommentEventListener held in commentSheetListener.
     */
    override fun getCommentSheetListener() = commentListener

    override fun getAttendeesActionListener() = StreamSelectionListener(livePageViewListenerImp, navigationDataListener)

    override fun getAttendeesRequestListener() = JoinRequestListener(navigationDataListener)

    override fun getFomoPresenter() = fomoListener

    override fun getPaywallJoinNowListener() = PaywallJoinNowClickAction(navigationView, livePageViewListenerImp)

    override fun getPaywallTransactionListener() = PaywallTransactionDoneHandler(navigationView, livePageViewListenerImp)

    override fun getPitaraListener() = PitaraEventListener(livePageViewListenerImp, navigationDataListener)

    override fun getAttendeesListener() = attendeesListener

    override fun getCommentListener() = commentSheetListener

    override fun getHlsListener() = hlsListener

    override fun getGiftsClickListener() = GiftsClickAction(navigationView, livePageViewListenerImp, navigationDataListener)

    override fun getSelfieClickListener() = selfieClickAction

    override fun getTrailerListener() = trailerListener

    override fun getHostDetailsListener() = hostDetailsAction

    override fun getStatusBarColorListener() = SetStatusBarColorHandler(navigationView)

    override fun getProductDetailListener() = productDetailListener

    override fun getRequestBoardAction() = requestBoardAction

    override fun getProfileClickListener() = ProfileClickedHandler(liveNavigator)

    override fun getViewPauseAction() = ViewPauseAction(livePageViewListenerImp, navigationDataListener)

    override fun getCrossClickAction() = CrossClickListener(navigationView)

    override fun getDismissReqBoardAction() = DismissRequestBoardAction(livePageViewListenerImp)

    override fun getLaunchReqBoardAction() = LaunchRequestBoardHandler(livePageViewListenerImp)

    override fun getLikeClickListener() = LikeClickHandler(navigationDataListener)

    override fun getBillboardClickListener() = billboardClickAction

    override fun getMoreButtonAction() = MoreButtonClickedAction(navigationView)

    override fun getWatchButtonAction() = WatchButtonClickAction(navigationView)

    override fun getFirstFrameListener() = firstFrameListener

    override fun getDoubleTapListener() = DoubleTapHandler(navigationDataListener)

    override fun getStreamIdUpdateListener() = StreamIdUpdateHandler(navigationDataListener)

    override fun getStreamingStartAction() = StreamingStartAction(navigationView)

    /**
     * remindMeListener is notified before the click event and upcomingCardListener after it, so
     * both run even without a logger; the scheduled time is sent as a string under sc_time.
     */
    override fun onRemindMeClicked(streamer: Streamer) {
        navigationDataListener.remindMeListener.onStreamerSelected(streamer)
        val logger = navigationDataListener.logger
        if (logger != null) {
            val streamId = streamer.streamId
            val scheduledTime = streamer.scheduledTime
            val event = ClickEvent(
                "click",
                "live_tab",
                mapOf("sc_time" to scheduledTime.toString()),
                "remindme_button",
                "upcoming_live_card",
                streamId,
                null,
                logger.eventMetaProvider().getMeta()
            )
            logger.analytics().track(event)
        }
        navigationDataListener.upcomingCardListener.onStreamerSelected(streamer)
    }

    override fun onHostPresenceChanged(
        hosts: List<StreamHost>?,
        hostUuid: Int?,
        presenceStatus: Int?
    ) {
        val logger = navigationDataListener.logger
        if (logger != null) {
            val channelId = navigationDataListener.channelId()
            val streamId = navigationDataListener.streamId()
            val sessionInfo = logger.sessionInfo
            // Host counts change only when the logger has session info, but the impression below
            // is still tracked without it.
            if (sessionInfo != null) {
                // Keep the peak and the current number of hosts on the stream
                val hostUids = hosts?.map { it.uid }
                // A null host list counts as 0; with a stored peak of 3 and a list of 2 hosts,
                // maxHostCount stays 3 and currentHostCount becomes 2.
                sessionInfo.maxHostCount = max(
                    sessionInfo.maxHostCount,
                    (hostUids?.size ?: 0)
                )
                sessionInfo.currentHostCount = (hostUids?.size ?: 0)
            }
            // Only status 0 (logged as host_join) and 1 (logged as host_leave) produce an event; a
            // null uuid or any other status tracks nothing here, though the counts above were
            // already updated.
            if (hostUuid != null && (presenceStatus == 0 || presenceStatus == 1)) {
                val event = ImpressionEvent(
                    "impression",
                    "live_tab",
                    mapOf(
                        "uuid" to hostUuid.toString(),
                        "stid" to (streamId ?: ""),
                        "chid" to (channelId ?: "")
                    ),
                    if (presenceStatus == 0) "host_join" else "host_leave",
                    "live_stream",
                    logger.eventMetaProvider().getMeta()
                )
                logger.analytics().track(event)
            }
        }
    }

    override fun onUpcomingCardVisible(stid: String?, chid: String?, userId: String?) {
        val logger = navigationDataListener.logger
        if (logger != null) {
            // Each null argument is sent as an empty string, so the params map always carries all
            // three keys.
            val event = ImpressionEvent(
                "impression",
                "live_tab",
                mapOf(
                    "user_id" to (userId ?: ""),
                    "stid" to (stid ?: ""),
                    "chid" to (chid ?: "")
                ),
                null,
                "upcoming_live_card",
                logger.eventMetaProvider().getMeta()
            )
            logger.analytics().track(event)
        }
    }

    override fun onWidgetConfigSelected(config: NavigationWidgetConfig) {
        val storyUseCase = navigationDataListener.storyUseCase
        // Any other config type is ignored and the use case keeps its previous widgetConfig.
        if (config is LiveWidgetViewConfig) {
            storyUseCase.widgetConfig = config
        }
    }

    override fun onViewProfileClicked(userId: String?, source: String?) {
        // Without a user id, no event is tracked even when a logger exists.
        if (userId != null) {
            val logger = navigationDataListener.logger
            if (logger != null) {
                val event = ClickEvent(
                    "click",
                    "live",
                    mapOf("user_id" to userId),
                    "view_profile",
                    source,
                    navigationDataListener.streamId(),
                    navigationDataListener.channelId(),
                    logger.eventMetaProvider().getMeta()
                )
                logger.analytics().track(event)
            }
        }
    }

    override fun onJoinButtonClicked(streamId: String?, channelId: String?) {
        val logger = navigationDataListener.logger
        if (logger != null) {
            val event = ClickEvent(
                "click",
                "live_tab",
                null,
                "join_button",
                "upcoming_live_card",
                streamId,
                channelId,
                logger.eventMetaProvider().getMeta()
            )
            logger.analytics().track(event)
        }
        // Navigation runs whether or not the click event was tracked above.
        val navigator = livePageViewListenerImp.livePageNavigator
        val uri = Uri.parse(LiveDeeplinkUtil.getChannelDeeplink(channelId))
        val deeplink = i.k(uri, "app_src", "upcoming_live_card")
        // requireContext throws IllegalStateException if the navigator's fragment is not attached
        // to a context when the button is clicked.
        DeeplinkHandler.getInstance().handleDeeplink(navigator.fragment.requireContext(), deeplink, null, null)
    }

    override fun onSwipe() {
        // If there is no logger, or it holds no session helper, nothing is ended.
        navigationDataListener.logger?.sessionEventHelper?.end("swipe")
    }

    override fun onCardSwiped(cardCount: Int) {
        val logger = navigationDataListener.logger
        if (logger != null) {
            // The new helper replaces whatever helper the logger held, so a later onSwipe ends
            // this one.
            val helper = SessionEventHelper("upcoming_live", "view", "live", logger.analytics())
            helper.start("swipe")
            // If extras is null, the card count is not recorded, but the helper is still started
            // and stored.
            helper.extras?.put("card_count", cardCount.toString())
            logger.sessionEventHelper = helper
        }
    }

    override fun onRequestToJoinSnackbarVisible(streamId: String?, channelId: String?) {
        val logger = navigationDataListener.logger
        // Tracks only when both ids are present; unlike the other impressions here, the event name
        // itself identifies the snackbar.
        if (logger != null && streamId != null && channelId != null) {
            val event = ImpressionEvent(
                "request_to_join_snackbar_visible",
                "live",
                mapOf("stid" to streamId, "chid" to channelId),
                null,
                "request_to_join_snackbar",
                logger.eventMetaProvider().getMeta()
            )
            logger.analytics().track(event)
        }
    }

}
