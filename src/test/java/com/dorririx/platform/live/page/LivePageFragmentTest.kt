package com.dorririx.platform.live.page

import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.live.page.presentation.liveviews.VideoQualityBottomSheetFragment
import com.dorririx.platform.live.pitara.presentation.fragments.CoinPitaraFragment
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerBottomSheetFragment
import org.robolectric.shadows.ShadowMediaPlayer
import android.app.AlertDialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.dorririx_core_live.datalayer.agora.events.ReconnectingEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEnded
import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_hls_live.hls.dataSource.HostStreamEvent
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_firestore_imp.di.FireStoreLiveComponentHolder
import com.dorririx.dorririx_firestore_imp.listeners.FireStoreManager
import com.dorririx.dorririx_firestore_imp.source.FireStoreSdkClient
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.CallInvitationListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientEventListener
import com.dorririx.surface.lockscreenInjector.live.RTMDependencyFactory
import com.dorririx.surface.lockscreenInjector.live.RTMStrategy
import com.dorririx.surface.lockscreenInjector.live.StorageConfigImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject
import com.dorririx.platform.LiveStandInTest
import com.dorririx.common.appinit.LanguageModel
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.platform.R
import com.dorririx.core.live.data.AmaPageDataModel
import com.dorririx.platform.gifting.LiveGiftAnimationView
import com.dorririx.platform.live.attendees.presentation.fragments.AskMeAnythingFragment
import com.dorririx.platform.gifting.LiveGiftConfigModel
import com.dorririx.platform.gifting.presentation.LiveGiftsFragment
import com.dorririx.core.live.profanity.ProfanityDatabase
import com.dorririx.platform.live.page.presentation.fragment.GuestUserPopUpFragment
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.live.page.presentation.fragment.LivePagerFragment
import com.dorririx.platform.live.page.presentation.fragment.TrailerPreviewFragment
import com.dorririx.platform.live.page.data.dataclass.TrailerPreviewProductTilesConfig
import com.dorririx.platform.live.trailer.data.models.ContextTrailer
import com.dorririx.platform.live.trailer.data.models.TrailerData
import com.dorririx.platform.live.trailer.data.models.TrailerVideoData
import android.widget.VideoView
import com.dorririx.platform.live.page.presentation.fragment.ProfileImageClickListener
import com.dorririx.platform.live.profile.presentation.fragment.ProfileFragment
import com.dorririx.platform.live.page.presentation.fragment.getTabModeIndex
import com.dorririx.platform.live.page.presentation.fragment.toggleOBSView
import com.dorririx.platform.live.utils.OBSTogglableViews
import com.dorririx.platform.live.languageSelection.LanguageSelectionListener
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.live.page.data.dataclass.HostItem
import com.dorririx.platform.live.page.presentation.liveviews.BaseLiveStoryContentView
import com.dorririx.platform.live.page.presentation.liveviews.OBSStreamContentView
import com.dorririx.platform.live.page.presentation.liveviews.PollView
import com.dorririx.common.live2.rtmmodel.PollMessageData
import com.dorririx.common.live2.rtmmodel.PollRtm
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.page.presentation.liveviews.HostDetailsBottomSheetFragment
import com.dorririx.platform.live.page.presentation.navigator.LivePageNavigator
import com.dorririx.platform.rsdk.LiveContainerHostFragment
import com.dorririx.platform.rsdk.manager.LiveFragmentManagerImpl
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.dorririx.platform.rsdk.util.LiveDeepLinkData
import com.selrofen.feed.allNodes
import com.selrofen.feed.texts
import com.selrofen.waitFor
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.common.live.invite.StreamInvite
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteState
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The live page: a stream link opens it in the live container (`LiveFragmentManagerImpl`, a `UrlLiveFragSource`) at
 * the link's feed on the live stand-in; focused as the container's top entry, it shows the linked stream's page first
 * (its banner slot loading the stream's ad page) and keeps it as the stream in sight; the next page moves it on, back
 * returns to the tabs. A gift sent from the gift sheet plays over the stream in sight (its content view, the page's
 * callback); the stream's gift and AMA buttons open their sheets. A guest's action waits for the sign-in its prompt asks for. Its language prompt (the first commit's page) keeps English picked, hands the picked
 * languages in list order on Save and English on Skip. The live tab (settings `live.tabs.config`) shows it
 * in the container's pager, focused while it is the tab in sight. A stream's poll comes up over it, shows the shares
 * once voted (the vote kept) and its result once its time is up. The host sheet over it lists the show's hosts; a follow
 * there is kept and told to the stream in sight. Its guest name pop-up refuses a stop word and saves a name. An upcoming
 * stream's trailer preview over it plays the stream's trailer with its title and host; a tap on the host opens the profile.
 * A profile tap the page hands to its listener piece (`ProfileClickedHandler`) opens the profile through its `LiveNavigator`.
 * A stream's pitara event opens its coin sheet, whose close is handed back to the page; a replay's settings open its qualities.
 * Each stream's own view joins its realtime channel on the transport the host's gating flag selects (Firestore): the
 * channel's live count shows in its header, the channel's and a
 * signed-in viewer's comments in its chat (the viewer's sent on the channel) and a poll over it, and hides its chat at the OBS overlay's toggle.
 */
@RunWith(RobolectricTestRunner::class)
class LivePageFragmentTest : LiveStandInTest() {
    private val settings = AppContextHolder.application.getSharedPreferences("live_remote_config", 0)

    @Before
    @After
    fun clearFeed() {
        LiveBackendStandIn.feedStreams.clear()
        settings.edit().remove("live.tabs.config").remove("request_on_join_stream").remove("streams_v2").remove("request_join")
            .remove("live.ads.banner.enabled").commit()
    }

    private fun openContainer(args: DorririxLiveFragArgs): Pair<LiveContainerHostFragment, LiveFragmentManagerImpl> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LiveContainerHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val manager = LiveFragmentManagerImpl(LiveContainerHostFragment.CONTAINER, host, null, null, "live_tab")
        manager.initFromArgs(args)
        return host to manager
    }

    private fun livePage(host: LiveContainerHostFragment) =
        waitFor { host.childFragmentManager.fragments.filterIsInstance<LivePageFragment>().firstOrNull()?.takeIf { it.isResumed } }

    private fun streamView(page: LivePageFragment, position: Int) = waitFor { page.findViewAt(position) as? BaseLiveStoryContentView }

    @Test
    fun aStreamLinkOpensTheLivePageAtThatStream() {
        LiveBackendStandIn.feedStreams += listOf(Triple("s1", "Morning show", "asha"), Triple("s2", "Cricket live", "ravi"),
            Triple("s3", "Cooking", "meera"))
        settings.edit().putBoolean("live.ads.banner.enabled", true).commit()
        val (host, manager) = openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s2", isVibe = false)))
        val page = livePage(host)
        // The page waits 200 ms before it asks for the feed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        waitFor { page.adapter.itemCount == 3 }
        // The stream's surface plays its HLS stream on the page's player, prepared on the stream's URL.
        val surface = streamView(page, 0).liveSurface!!
        assertEquals(LiveBackendStandIn.start() + "live/hls/s2.m3u8", surface.hlsSurface.streamUrl)
        val player = surface.binding.playerView.player!!
        assertEquals(surface.hlsSurface.streamUrl, player.currentMediaItem?.mediaId)
        assertTrue(player.playbackState != Player.STATE_IDLE)
        assertEquals(View.VISIBLE, page.recycleView.visibility)
        assertEquals("s2", waitFor { page.navigationViewModel.liveDataListener.currentStreamId() })
        // Banners on (the live settings): the stream's banner slot loads the feed's ad page for it, which fills no ad.
        val banner = (streamView(page, 0) as OBSStreamContentView).binding.bannerAdView
        assertEquals(LiveBackendStandIn.start() + "live/ads/banner?stid=s2", waitFor { shadowOf(banner.bannerAdContainer).lastLoadedUrl })
        assertEquals(View.GONE, banner.visibility)
        // Dragging the feed pauses the stream in sight (the feed's scroll listener); settled, it plays again.
        page.onPrimaryHidden()
        assertFalse(player.playWhenReady)
        page.onPrimaryVisible()
        assertTrue(player.playWhenReady)

        page.loadNextPage()
        waitFor { page.navigationViewModel.liveDataListener.currentStreamId() == "s1" }
        assertEquals(1, page.navigationViewModel.liveDataListener.currentStreamPosition())

        // Back leaves the link's page for the tabs it was opened over.
        assertFalse(manager.handleBackPress())
        waitFor { host.childFragmentManager.fragments.any { it is LivePagerFragment } && host.childFragmentManager.fragments.none { it is LivePageFragment } }
    }

    @Test
    fun aLiveStreamsOwnViewShowsItsCountChatAndPoll() {
        // A stream of its own: the transport's join limiter per channel outlives each test, whose clock starts over.
        LiveBackendStandIn.feedStreams += Triple("s6", "Morning show", "asha")
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s6", isVibe = false))).first)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The page makes the stream's own view (LivePageAdapter); the stream's messages reach it as its data binding hands them.
        val stream = streamView(page, 0) as OBSStreamContentView
        // The stream's view joined the stream's channel (its data binding); the host's side is another member there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The host's gating flag selects the transport: the switched-off one without the Firestore bit, Firestore with it.
        settings.edit().putString("live.viewer.strategy.flag", "1").commit()
        assertSame(RTMDependencyFactory.dummyCombinedDataSource, RTMDependencyFactory.getDataSource(RTMStrategy.CompleteFirestoreImpl))
        settings.edit().putString("live.viewer.strategy.flag", "3").commit()
        val firestore = FireStoreLiveComponentHolder.componentHolderDelegate.get().getAbstractDatasource()
        assertSame(firestore, RTMDependencyFactory.getDataSource(RTMStrategy.CompleteFirestoreImpl))
        settings.edit().remove("live.viewer.strategy.flag").commit()
        val heard = mutableListOf<String>()
        val ok = object : RtmCallback { override fun onSuccess(o: Any?) {}; override fun onError(errorCode: Int?, message: String?) {} }
        val app = FirebaseApp.initializeApp(AppContextHolder.application)!!
        val hostSide = FireStoreSdkClient(RtmClientEventListener(), FireStoreManager(app, StorageConfigImpl()), FirebaseAuth(app)).apply {
            setEventListener(object : RtmClientEventListener() { override fun onMessageReceived(message: String, channelId: String?) { heard += message } })
            open(ok); login("asha", "asha", ok)
        }
        val hostChannel = hostSide.channel("s6").apply { join(ok) }
        val sent = object : AgoraCallback<Boolean?> { override fun onSuccess(result: Boolean?) {}; override fun onError(code: Int?, message: String?) {} }
        // The host sends the count until the viewer, who logs in on the shared client first, has joined and shows it.
        waitFor {
            hostChannel.sendMessage(ChannelMessageRequest("""{"ty":"lc","id":"l1","data":{"count":1250}}"""), sent)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            stream.binding.headerView.liveCountView!!.text.toString() == "1.2K watching"
        }
        // A signed-in viewer's comment, typed and sent, shows in the stream's chat after the channel's and goes out on it.
        val login = AppContextHolder.application.getSharedPreferences("live_login", 0)
        login.edit().putString("uid", "u1").commit()
        hostChannel.sendMessage(ChannelMessageRequest("""{"ty":"cm","data":{"name":"asha","text":"Good morning"}}"""), sent)
        stream.binding.commentInputBox.setText("Hello asha")
        stream.binding.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        login.edit().clear().commit()
        val chat = stream.binding.commentView
        val rows = chat.adapter!!.let { it as RecyclerView.Adapter<RecyclerView.ViewHolder> }
        assertEquals(listOf("asha: Good morning", "You: Hello asha"), (0 until rows.itemCount).map { position ->
            (rows.createViewHolder(chat, 0).also { rows.bindViewHolder(it, position) }.itemView as TextView).text.toString() })
        assertEquals("", stream.binding.commentInputBox.text.toString())
        assertEquals("Hello asha", JSONObject(heard.last()).getJSONObject("data").getString("text"))
        // The host's top fans reach the header's attendees, the creator's AMA answer is pinned over the chat.
        hostChannel.sendMessage(ChannelMessageRequest("""{"ty":"tf","id":"t1","data":{"item":[{"user_meta":{"uid":"f1"}},{"user_meta":{"uid":"f2"}}]}}"""), sent)
        hostChannel.sendMessage(ChannelMessageRequest("""{"ty":"amars","id":"a1","data":{"t_id":"q1","comment_data":{"text":"Seven, daily"}}}"""), sent)
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            stream.binding.headerView.attendees!!.text.toString() == "2" && stream.binding.pinnedAma.text.toString() == "Seven, daily"
        }
        stream.onPollsUpdated(arrayListOf(1))
        stream.onPollMessage(PollRtm(PollMessageData("p2", "Tea or coffee?", listOf("Tea" to 1, "Coffee" to 1), 30)))
        assertTrue(stream.binding.pollView.isPollViewVisible())
        // The OBS overlay page's bridge hides the chat of the stream in sight.
        page.toggleOBSView(OBSTogglableViews.COMMENTS, false)
        assertEquals(View.GONE, chat.visibility)
    }

    @Test
    fun aGiftSentFromTheSheetPlaysOverTheStreamInSight() {
        LiveBackendStandIn.feedStreams += Triple("s1", "Morning show", "asha")
        LiveBackendStandIn.walletCoins.set(1200)
        LiveBackendStandIn.amaCosts["s1"] = 50
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s1", isVibe = false))).first)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val stream = streamView(page, 0)
        assertSame(stream, waitFor { page.getCurrentCallback() })

        // The gift sheet over the page (as the stream's gift button opens it, below); a gift is sent.
        val sheet = LiveGiftsFragment().apply {
            arguments = Bundle().apply { putParcelable("live_gift_config", LiveGiftConfigModel("creator1", "ch1", "s1", "f1", "sess1")) }
        }
        page.childFragmentManager.beginTransaction().add(R.id.child_container, sheet).commitNow()
        val view = sheet.requireView()
        waitFor { view.findViewById<TextView>(R.id.coin_text).text.toString() == "1.2K" }
        waitFor { view.findViewById<RecyclerView>(R.id.giftsRecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView>(R.id.gift_name).text == "Heart" } }.performClick()
        // Frames wait for the test's clock from here: a frame asked for during a wait moves Robolectric's clock on
        // (15 ms a frame, seconds while an animation runs), which could end the gift's 3 s play before it is looked at.
        ShadowChoreographer.setPaused(true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The stand-in charged it; the page handed it to the stream in sight, which plays it and then takes it off.
        waitFor { LiveBackendStandIn.sentGifts.lastOrNull() == ("s1" to "g2") }
        val gift = waitFor { (0 until stream.childCount).map { stream.getChildAt(it) }.filterIsInstance<LiveGiftAnimationView>().firstOrNull() }
        assertEquals("Gift sent: 50 coins", gift.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(gift.parent == null)

        // A signed-in viewer's tap on the stream's gift button opens the sheet for that stream (GiftIconClickAction
        // through the navigator, as the page's listener hands it).
        val login = AppContextHolder.application.getSharedPreferences("live_login", 0)
        login.edit().putString("uid", "u1").commit()
        (stream as OBSStreamContentView).binding.giftButton.performClick()
        // The sheet opens after frames: the clock moves on a frame at a time.
        val opened = waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            page.childFragmentManager.fragments.filterIsInstance<LiveGiftsFragment>().firstOrNull { it !== sheet }
        }
        assertEquals("s1", opened.requireArguments().getParcelable<LiveGiftConfigModel>("live_gift_config")!!.streamId)
        // The feed says the stream takes AMA questions at 50 coins: its AMA button opens the AMA sheet with them.
        assertEquals(View.VISIBLE, stream.binding.amaButton.visibility)
        stream.binding.amaButton.performClick()
        val ama = waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            page.childFragmentManager.fragments.filterIsInstance<AskMeAnythingFragment>().firstOrNull()
        }
        ShadowChoreographer.setPaused(false)
        login.edit().clear().commit()
        assertEquals("AmaPageDataModel(cost=50, channelId=asha, streamId=s1)", ama.requireArguments().getParcelable<AmaPageDataModel>("data").toString())
    }

    @Test
    fun aGuestsActionWaitsForTheSignIn() {
        val login = AppContextHolder.application.getSharedPreferences("live_login", 0)
        login.edit().clear().commit()
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s1", isVibe = false))).first)
        var ran = 0
        page.runIfLoggedIn { ran++ }
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        assertEquals(0, ran)

        login.edit().putString("uid", "u1").commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ran)
        assertFalse(prompt.isShowing)
        page.runIfLoggedIn { ran++ }
        assertEquals(2, ran)
        login.edit().clear().commit()
    }

    @Test
    fun theLanguagePromptKeepsEnglishAndHandsThePickedLanguages() {
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s1", isVibe = false))).first)
        val en = LanguageModel("en", "English", "English")
        val hi = LanguageModel("hi", "Hindi", "हिन्दी")
        val ta = LanguageModel("ta", "Tamil", "தமிழ்")
        val picked = mutableListOf<Any>()
        val listener = object : LanguageSelectionListener {
            override fun onLanguagesSelected(selectedLanguages: List<LanguageModel>) { picked.addAll(selectedLanguages) }
            override fun onSkipped(defaultLanguage: LanguageModel) { picked.add(defaultLanguage) }
            override fun onImpression() {}
        }
        // Taps in order: Skip, English, Hindi, Tamil, Save.
        fun taps(): List<() -> Boolean> {
            val root = ShadowDialog.getLatestDialog().window!!.decorView
            return waitFor { allNodes(root).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }.takeIf { it.size == 5 } }
        }
        LivePageNavigator(page).showLanguageFragment(listOf(en, hi, ta), listener)
        taps()[1]()
        taps()[3]()
        taps()[4]()
        assertEquals(listOf<Any>(en, ta), picked)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        LivePageNavigator(page).showLanguageFragment(listOf(en, hi, ta), listener)
        taps()[0]()
        assertEquals(listOf<Any>(en, ta, en), picked)
    }

    @Test
    fun theLiveTabShowsTheLivePageInThePager() {
        LiveBackendStandIn.feedStreams += Triple("s1", "Morning show", "asha")
        settings.edit().putString("live.tabs.config", """{"tabs":[{"type":"livefeed","title":"Live"}]}""").commit()
        val host = openContainer(DorririxLiveFragArgs(null, null)).first
        val pager = waitFor { host.childFragmentManager.fragments.filterIsInstance<LivePagerFragment>().firstOrNull()?.takeIf { it.view != null } }
        val page = waitFor { pager.childFragmentManager.fragments.filterIsInstance<LivePageFragment>().firstOrNull()?.takeIf { it.isResumed } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(LiveBackendStandIn.start() + "live/hls/s1.m3u8", streamView(page, 0).liveSurface!!.hlsSurface.streamUrl)
        assertEquals(0, page.getTabModeIndex())
    }

    @Test
    fun aPollComesUpOverTheStreamAndShowsItsResult() {
        // The stream's poll alone, as the stream's own view (OBSStreamContentView) lays it over the stream.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val poll = PollView(activity, null).also { activity.setContentView(it) }
        poll.liveStreamVisible = true
        poll.onPollRtmMessage(PollRtm(PollMessageData("p1", "Tea or coffee?", listOf("Tea" to 3, "Coffee" to 1), 30)))
        assertTrue(poll.isPollViewVisible())
        assertEquals("Tea or coffee?", poll.binding.question.text.toString())

        // A vote shows the shares.
        poll.binding.start.performClick()
        assertEquals("75%" to "25%", poll.binding.result1.text.toString() to poll.binding.result2.text.toString())

        // When the 30 s run out the results are fetched for 5 s, then final.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(View.VISIBLE, poll.binding.fetchingResultsLayout.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(poll.resultShown)
        assertEquals(View.GONE, poll.binding.fetchingResultsLayout.visibility)

        // The vote is kept, so the poll is not asked again (checked last, so that the wait for the store runs none of the poll's timer).
        val answers = PlatformComponentHolder.getComponent().pollAnsweredDao()
        assertEquals(1, waitFor { runBlocking { answers.getAnsweredPoll("p1") } }.result)
    }

    /**
     * A signed-in viewer on stream s1, and the host sheet over its page, as the stream's host header opens it
     * (OpenHostDetailsBottomSheetHandler, not built): the host's id and the show's hosts, asha and the co-host [coHost].
     */
    private fun hostSheet(coHost: String): View {
        LiveBackendStandIn.feedStreams += Triple("s1", "Morning show", "asha")
        AppContextHolder.application.getSharedPreferences("live_login", 0).edit().putString("uid", "viewer").commit()
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s1", isVibe = false))).first)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { page.getCurrentCallback() }
        val hosts = arrayListOf(HostItem(10, true, 1200, "asha", "Asha", ""), HostItem(3, false, 40, "ravi", coHost, ""))
        val sheet = HostDetailsBottomSheetFragment().apply {
            arguments = Bundle().apply { putString("host_id", "asha"); putParcelableArrayList("host_list", hosts) }
        }
        page.childFragmentManager.beginTransaction().add(R.id.child_container, sheet).commitNow()
        val view = sheet.requireView()
        waitFor { coHost in texts(view) }
        return view
    }

    @Test
    fun theHostSheetListsTheShowsHostsAndAFollowThereReachesTheStreamInSight() {
        val view = hostSheet("Ravi")
        assertEquals(listOf("In this live show", "Host", "Asha", "1.2k followers", "Following", "Co-host", "Ravi", "Follow"), texts(view))

        // Ravi's follow button: the viewer follows him and the stream in sight tells it. (The sheet's own "Following" is a
        // recomposition, which the shared sandbox misses after the earlier Compose tests.)
        allNodes(view).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }[3]()
        assertEquals(true, FollowDataSource.followStateFlow.value?.get("ravi"))
        assertEquals("You followed Ravi", ShadowToast.getTextOfLatestToast())
        // Ravi's picture opens his profile over the stream.
        allNodes(view).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }[2]()
        val page = FragmentManager.findFragment<Fragment>(view).requireParentFragment()
        assertEquals("ravi", waitFor { page.childFragmentManager.findFragmentByTag("profile") as? ProfileFragment }.requireArguments().getString("handle"))
        assertTrue(page.childFragmentManager.popBackStackImmediate())
        FollowDataSource.followStateFlow.value = null
        AppContextHolder.application.getSharedPreferences("live_login", 0).edit().clear().commit()
    }

    @Test
    fun aFollowOfAHostWithAPercentSignInTheNameIsToldAsWritten() {
        val view = hostSheet("Ravi 100%")
        allNodes(view).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }[3]()
        assertEquals("You followed Ravi 100%", ShadowToast.getTextOfLatestToast())
        FollowDataSource.followStateFlow.value = null
        AppContextHolder.application.getSharedPreferences("live_login", 0).edit().clear().commit()
    }

    @Test
    fun aProfileTapOpensTheProfileOverTheStreamsThroughTheNavigator() {
        LiveBackendStandIn.feedStreams += Triple("s1", "Morning show", "asha")
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s1", isVibe = false))).first)
        ProfileImageClickListener(page)("asha")
        val profile = waitFor { page.childFragmentManager.findFragmentByTag("profile") as? ProfileFragment }
        assertEquals("asha", profile.requireArguments().getString("handle"))
        assertTrue(page.childFragmentManager.popBackStackImmediate())
    }

    @Test
    fun theStreamsRequestBoardOpensThroughItsLaunchHandlerAndItsDismissClosesIt() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s1", isVibe = false))).first)
        RequestBoardViewerBottomSheetFragment.sharedInstance = null
        val board = RequestBoardWrapper("rb7", false, 30, "icon.png", "#1B1530", "Next song?", null, 60, "pl7",
            System.currentTimeMillis(), true, 0, "rb7_0", arrayListOf(), false)
        // The stream's request board opener (the first commit's `getLaunchReqBoardAction`), as the page's listener hands it.
        page.navigationListener2.getLaunchReqBoardAction()(board, false, "asha", "s1", null, null)
        val sheet = waitFor { page.childFragmentManager.findFragmentByTag("request_board") as? RequestBoardViewerBottomSheetFragment }
        assertEquals("s1", sheet.requireArguments().getString("STREAM_ID"))
        page.navigationListener2.getDismissReqBoardAction()()
        waitFor { page.childFragmentManager.findFragmentByTag("request_board") == null }
    }

    @Test
    fun aStreamsPitaraOpensItsSheetWhoseCloseIsHandedBackAndAReplaysSettingsOpenItsQualities() {
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s1", isVibe = false))).first)
        // The stream's pitara event, through the listener the first commit's `getPitaraListener` hands out.
        val request = PitaraRequestModel("s1", PitaraInfoModel("Free coins", 50))
        page.navigationListener2.getPitaraListener().showPitaraRequest(request)
        val sheet = waitFor { page.childFragmentManager.findFragmentByTag("CoinPitaraFragment") as? CoinPitaraFragment }
        assertEquals("Free coins\n50", waitFor { sheet.view as? TextView }.text.toString())
        sheet.dismissNow()
        assertEquals(request, page.liveSharedViewModel.pitaraDismissRequests.value)
        // A replay's settings button (`RecordedLiveContentView`) asks the page's callbacks for its quality sheet.
        val hd = ReplayVideoQualityModel("720p", "HD", "hd", false, 2_000_000, 1, "720")
        page.navigationListener2.recordedLiveViewCallbacks.showVideoQualitySheet(listOf(hd))
        val qualities = waitFor { page.childFragmentManager.findFragmentByTag("Video_Quality_Fragment") as? VideoQualityBottomSheetFragment }
        assertEquals(listOf(hd), qualities.videoQualities)
    }

    @Test
    fun theGuestNamePopUpRefusesAStopWordAndSavesAName() {
        LiveBackendStandIn.feedStreams += Triple("s1", "Morning show", "asha")
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s1", isVibe = false))).first)
        val words = ProfanityDatabase.getInstance(page.requireContext()).stopWordsDao()
        waitFor { runBlocking { words.count() }.takeIf { it > 0 } }
        val popUp = GuestUserPopUpFragment()
        page.childFragmentManager.beginTransaction().add(R.id.child_container, popUp).commitNow()
        val view = popUp.requireView()
        val name = view.findViewById<EditText>(R.id.name_edit_txt)

        name.setText("Idiot")
        view.findViewById<View>(R.id.join_live).performClick()
        assertEquals("Invalid name", waitFor { ShadowToast.getTextOfLatestToast() })
        assertTrue(popUp.isAdded)

        name.setText("Asha")
        view.findViewById<View>(R.id.join_live).performClick()
        waitFor { !popUp.isAdded }
        assertEquals("Asha", AppContextHolder.application.getSharedPreferences("live_login", 0).getString("guest_name", null))
        assertEquals(true, page.liveSharedViewModel.guestPopUpDismissEvent.value)
    }

    @Test
    fun theTrailerPreviewPlaysTheStreamsTrailerAndItsHostOpensTheProfile() {
        LiveBackendStandIn.feedStreams += Triple("s1", "Morning show", "asha")
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s1", isVibe = false))).first)
        // An upcoming stream's trailer card hands the page's listener the trailer and its stream's owner: the preview opens.
        val clip = "http://localhost/trailers/t1.mp4"
        val trailer = TrailerData("s2", "c2", "Cooking tonight", "Meera", "", System.currentTimeMillis() - 1000,
            ContextTrailer("t1", null, TrailerVideoData(listOf(clip), null)))
        page.navigationListener2.getUpcomingTrailerCardClickListener()(trailer, TrailerPreviewProductTilesConfig("meera"))
        val preview = waitFor { page.childFragmentManager.fragments.filterIsInstance<TrailerPreviewFragment>().firstOrNull() }
        val view = waitFor { preview.view }
        assertEquals(clip, shadowOf(view.findViewById<VideoView>(R.id.video_view)).videoURIString)
        assertEquals("Cooking tonight", view.findViewById<TextView>(R.id.title).text.toString())
        // The stream's start time has passed: the label says it is live now.
        assertEquals("Live now", view.findViewById<TextView>(R.id.tv_live_in_text).text.toString())

        view.findViewById<View>(R.id.user_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = waitFor { page.childFragmentManager.findFragmentByTag("profile") }
        assertEquals("meera", profile.requireArguments().getString("handle"))
    }

    @Test
    fun aStageInviteOnTheStreamShowsItsRequestToJoinStripWhoseJoinLogsTheRequest() {
        settings.edit().putString("request_on_join_stream", "true").putString("streams_v2", "true").putString("request_join", "true").commit()
        // A stream of its own, as the count case's: the transport's join limiter per channel outlives each test.
        LiveBackendStandIn.feedStreams += Triple("s4", "Morning show", "asha")
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s4", isVibe = false))).first)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val strip = (streamView(page, 0) as OBSStreamContentView).binding.requestJoinView
        // The stream's view logs the viewer in on the live core's transport (its join), which the request goes over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, strip.visibility)

        // A cancelled invite on the stream (the page hands its left or cancelled invites to the stream in sight) brings the request button back.
        runBlocking { page.liveSharedViewModel.inviteStateMachine.registerInvite(StreamInvite("i1", "s4", InviteState.Cancelled.toString())) }
        waitFor { strip.visibility == View.VISIBLE }
        assertEquals("Ask the host to join the stream", strip.requestJoinStripBinding.requestJoinMsg.text.toString())
        assertEquals(View.VISIBLE, strip.requestJoinStripBinding.btnRequestJoin.visibility)

        strip.requestJoinStripBinding.btnRequestJoin.performClick()
        // All stored events: earlier tests in this JVM may leave more than one batch pending.
        waitFor { EventStoreHelper.get(AppContextHolder.application).dao.oldest(Int.MAX_VALUE).any { it.name == "invite_updated" && "i1" in it.data } }
        // The page's story listener (the first commit's `JoinRequestListener`) logs the request to the page's session.
        waitFor { EventStoreHelper.get(AppContextHolder.application).dao.oldest(Int.MAX_VALUE).any { it.name == "join_requested" && "s4" in it.data } }
        // The request reaches the host over the live core's transport (Firestore); the host's refusal shows on the strip.
        val app = FirebaseApp.initializeApp(AppContextHolder.application)!!
        val ok = object : RtmCallback { override fun onSuccess(o: Any?) {}; override fun onError(errorCode: Int?, message: String?) {} }
        val hostSide = FireStoreSdkClient(RtmClientEventListener(), FireStoreManager(app, StorageConfigImpl()), FirebaseAuth(app))
            .apply { open(ok); login("asha", "asha", ok); channel("s4") }
        val received = java.util.concurrent.CopyOnWriteArrayList<CallInvitation>()
        hostSide.inviteManager(object : CallInvitationListener { override fun onInvitationReceived(invitation: CallInvitation) { received += invitation } }).initClient()
        val request = waitFor { received.lastOrNull() }
        assertEquals("s4", JSONObject(request.content!!).getString("streamUID"))
        hostSide.refuseRemoteInvitation(request, object : AgoraCallback<Boolean> { override fun onSuccess(result: Boolean?) {}; override fun onError(code: Int?, message: String?) {} })
        waitFor { strip.requestJoinStripBinding.requestJoinMsg.text.toString() == "Your request was declined" }
        // The close hides the strip.
        strip.requestJoinStripBinding.icRequestCancel.performClick()
        assertEquals(View.GONE, strip.visibility)
    }

    @Test
    fun aStreamsLoadingStatesShowItsOwnEventsAndALoadingStateOnlyOnceItHasLasted() {
        LiveBackendStandIn.feedStreams += Triple("s5", "Morning show", "asha")
        val page = livePage(openContainer(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "s5", isVibe = false))).first)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(300))
        val surface = (streamView(page, 0) as OBSStreamContentView).binding.hlsSurface
        // The clock moves only at idleFor from here (frames wait for it): otherwise each frame of an animation moves it
        // 15 ms on, and the player ends the stand-in's live stream once its playlist has stayed unchanged long enough.
        ShadowChoreographer.setPaused(true)
        looper.idleFor(Duration.ofSeconds(1))
        val text = surface.binding.rtcLoadingView.binding.loadingStateText
        // The first stream's events (its index on the page's player, 0): a reconnect shows only once it has lasted 2 s.
        surface.hlsSurface.streamEvents.tryEmit(HostStreamEvent(ReconnectingEvent, 0))
        looper.idleFor(Duration.ofMillis(1500))
        assertFalse(text.text.toString() == "Reconnecting…")
        looper.idleFor(Duration.ofMillis(600))
        assertEquals("Reconnecting…", text.text.toString())
        // Another stream's end is not this one's; its own end shows at once and drops a reconnect still waiting.
        surface.hlsSurface.streamEvents.tryEmit(HostStreamEvent(StreamEnded, 1))
        looper.idleFor(Duration.ofMillis(100))
        assertEquals("Reconnecting…", text.text.toString())
        surface.hlsSurface.streamEvents.tryEmit(HostStreamEvent(ReconnectingEvent, 0))
        surface.hlsSurface.streamEvents.tryEmit(HostStreamEvent(StreamEnded, 0))
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals("The stream has ended", text.text.toString())
    }
}
