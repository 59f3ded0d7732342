/*
 * Builds a subclass of BaseCommentView and feeds it messages three ways: by calling addMessage
 * directly, through RtmClientDataSource on LiveRtmStandIn, and through the Firestore client and
 * channel. In the transport tests a BaseLiveRepository reads the data source while a coroutine on
 * Dispatchers.Unconfined collects its non-null commentData into addMessage. Each assertion
 * therefore follows its publish or send directly, with no waiting. Rows are read only after the
 * main looper is idled so that RecyclerView has bound them. Each test that opens coroutine scopes
 * cancels them at its end.
 */
package com.dorririx.core.live.comment

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.backend.LiveRtmStandIn
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.core.gson.GsonParser
import com.dorririx.core.live.comment.presentation.CommentClickData
import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.live.comment.presentation.adapter.BaseCommentAdapter
import com.dorririx.core.live.comment.presentation.views.AmaCommentWidget
import com.dorririx.core.live.comment.presentation.views.BaseCommentView
import com.dorririx.core.live.comment.presentation.views.MediaCommentWidget
import com.dorririx.core.live.comment.presentation.views.SystemCommentWidget
import com.dorririx.core.live.comment.presentation.views.TextCommentWidget
import com.dorririx.core.live.data.BaseLiveRepository
import com.dorririx.core.live.data.readRtmDataSource
import com.dorririx.core.live.data.rtmmodel.AmaRequestRtm
import com.dorririx.core.live.data.rtmmodel.AmaRequestRtmData
import com.dorririx.core.live.data.rtmmodel.CommentData
import com.dorririx.core.live.data.rtmmodel.FlData
import com.dorririx.core.live.data.rtmmodel.GiftRtm
import com.dorririx.core.live.data.rtmmodel.GiftingRtmData
import com.dorririx.core.live.data.rtmmodel.LiveCountRtmData
import com.dorririx.core.live.data.rtmmodel.NewMessageRtm
import com.dorririx.core.live.data.rtmmodel.NewMessageRtmData
import com.dorririx.core.live.data.rtmmodel.RtmMessage
import com.dorririx.core.live.data.rtmmodel.UserJoinedRtm
import com.dorririx.core.live.data.rtmmodel.UserJoinedRtmData
import com.dorririx.core.live.data.rtmmodel.UserMeta
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger
import com.dorririx.dorririx_core_live.datalayer.agora.ClientRole
import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_firestore_imp.data.getChannelDocument
import com.dorririx.dorririx_firestore_imp.listeners.FireStoreChannelEventFlow
import com.dorririx.dorririx_firestore_imp.listeners.FireStoreManager
import com.dorririx.dorririx_firestore_imp.replay.FireStoreReplayReader
import com.dorririx.dorririx_firestore_imp.source.FireStoreSdkChannel
import com.dorririx.dorririx_firestore_imp.source.FireStoreSdkClient
import com.dorririx.dorririx_rtm_live.abstractions.StorageConfig
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmClientEventFlow
import com.dorririx.dorririx_rtm_live.replays.ReplayCallback
import com.dorririx.platform.LiveStandInTest
import com.selrofen.dorririx.bff_models.interaction.MessageState
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The comment list (`BaseCommentView`): a viewer's question (AMA request) as the stream's RTM channel hands it is
 * shown by its AMA row, whose tap reaches the page's listener; a rejection ("rj") replaces the question it names and
 * adds none; a join line waits for its feature, then shows as its system row; a gift shows as its media row with the gift, a chat comment as its text row with
 * its sender's fan level; a chat comment as the channel sends it (realtime JSON, parsed as the app's `GsonParser` does)
 * shows as its text row. Over the realtime client (`RtmClientDataSource` on the service's stand-in), the channel's
 * messages reach the page through `RtmEventCollector`: a deletion takes its comment off the list, the live count is
 * the repository's payload, a logout marks the client logged out. Over the Firestore transport (its stand-in) a host's
 * message written on the stream's channel reaches the page the same way, and a recorded stream's replay reads its
 * approved comments from Firestore in time order.
 */
@RunWith(RobolectricTestRunner::class)
class LiveCommentListTest : LiveStandInTest() {
    /** The live page's comment view (its stream views are not built): the list and its "new comments" label. */
    private class CommentView(context: Context) : BaseCommentView(context) {
        override val baseCommentAdapter = BaseCommentAdapter()
        /**
         * Added in init with a fixed height of 600 pixels, so that rows get laid out and bound
         * under Robolectric.
         */
        override val commentRecycleView = RecyclerView(context)
        override val startOffSet = 0
        override val endOffSet = 0
        override val seeMoreView = TextView(context)
        override val passTouchWhenScrollEnds = true
        override val onCommentSingleTap: () -> Unit = {}

        /**
         * Runs after the overriding properties above are assigned; while the base class
         * constructor runs they would still be null.
         */
        init {
            addView(commentRecycleView, LayoutParams(LayoutParams.MATCH_PARENT, 600))
            addView(seeMoreView)
            setupRecycler()
        }
    }

    /**
     * Builds an AMA request from user u1, named asha, with the given id and text; a non-null
     * moderation value becomes its modStatus.
     */
    private fun chat(id: String, text: String, moderation: String? = null) =
        AmaRequestRtm("u1", null, AmaRequestRtmData(UserMeta(null, "asha", "u1"), null, CommentData(text, null), null, null), id)
            .apply { modStatus = moderation }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> CommentView.row(position: Int): T {
        shadowOf(Looper.getMainLooper()).idle()
        return commentRecycleView.findViewHolderForAdapterPosition(position)!!.itemView as T
    }

    @Test
    fun aQuestionIsShownAsItsAmaRowAndARejectionReplacesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = CommentView(activity)
        activity.setContentView(view)
        val clicks = mutableListOf<CommentClickData>()
        view.setViewListener(object : CommentViewListener {
            override fun onCommentListScrolled() {}
            override fun onCommentClicked(data: CommentClickData) { clicks += data }
        })

        // Two questions give two rows, in the order they were added.
        view.addMessage(chat("c1", "hello"))
        view.addMessage(chat("c2", "nice show"))
        assertEquals(2, view.baseCommentAdapter.itemCount)
        assertEquals("asha", view.row<AmaCommentWidget>(0).userName.text.toString())
        assertEquals("hello", view.row<AmaCommentWidget>(0).userComment.text.toString())
        assertEquals("nice show", view.row<AmaCommentWidget>(1).userComment.text.toString())
        view.row<AmaCommentWidget>(0).userImageView.performClick()
        // Tapping the avatar hands the listener the comment's id, user id, name and text.
        assertEquals(listOf(CommentClickData("c1", "u1", "asha", "hello")), clicks)

        // A rejection for c9, which is not listed, adds no row; the join line is also dropped
        // while user_joined_comment is unset, so the count stays at 2.
        view.addMessage(chat("c9", "spam", "rj"))
        val joined = UserJoinedRtm("u2", null, UserJoinedRtmData(UserMeta(null, "ravi", "u2"), CommentData("joined", null)), "j1", null, "uj")
        view.addMessage(joined)
        assertEquals(2, view.baseCommentAdapter.itemCount)

        // A rejection for c1 replaces the row at position 0 in place: the count stays 2, the type
        // becomes rj and the AMA notification view is hidden.
        view.addMessage(chat("c1", "hello", "rj"))
        assertEquals(2, view.baseCommentAdapter.itemCount)
        assertEquals("rj", view.baseCommentAdapter.commentList[0].type)
        assertEquals(View.GONE, view.row<AmaCommentWidget>(0).amaNotificationView.visibility)

        // The join-line switch is read from the live_remote_config preferences; commit writes it
        // at once, and the key is removed at the end so later tests see it unset again.
        val settings = AppContextHolder.application.getSharedPreferences("live_remote_config", 0)
        settings.edit().putString("user_joined_comment", "true").commit()
        view.addMessage(joined)
        val line = view.row<SystemCommentWidget>(2)
        // The system row joins the name and the comment text with a space: "ravi" and "joined".
        assertEquals("ravi joined", line.userNameAndComment.text.toString())
        line.userImageView.performClick()
        assertEquals(CommentClickData("j1", "u2", "ravi", "joined"), clicks.last())

        // A gift becomes a media row: "mia" plus "sent a rose", with the media view shown for
        // rose.png.
        view.addMessage(GiftRtm("u3", null, GiftingRtmData(UserMeta(null, "mia", "u3"), CommentData("sent a rose", "rose.png")), "g1", null, "ga"))
        val gift = view.row<MediaCommentWidget>(3)
        assertEquals("mia sent a rose", gift.userNameAndComment.text.toString())
        assertEquals(View.VISIBLE, gift.mediaView.visibility)

        view.addMessage(NewMessageRtm("u4", null, NewMessageRtmData(UserMeta(null, "zoe", "u4"), FlData(null, "12"), CommentData("hi", null)), "n1", null))
        // The fan level "12" from FlData is shown as "Lv 12".
        val chat = view.row<TextCommentWidget>(4)
        assertEquals("zoe", chat.userName.text.toString())
        assertEquals("hi", chat.commentView.text.toString())
        assertEquals("Lv 12", chat.userLevelText.text.toString())

        // A message of type nm in raw JSON becomes the same text row as a built NewMessageRtm once
        // GsonParser has parsed it; its level "3" is shown as "Lv 3".
        val json = """{"ty":"nm","cb_uid":"u5","id":"n5","data":{"user_meta":{"name":"lee","uid":"u5"},
            "fl_data":{"level":"3"},"comment_data":{"text":"hello from the channel"}}}"""
        view.addMessage(GsonParser.fromJson(json, RtmMessage::class.java))
        val sent = view.row<TextCommentWidget>(5)
        assertEquals("lee", sent.userName.text.toString())
        assertEquals("hello from the channel", sent.commentView.text.toString())
        assertEquals("Lv 3", sent.userLevelText.text.toString())
        settings.edit().remove("user_joined_comment").commit()
    }

    @Test
    fun theChannelsMessagesReachThePageThroughTheCollector() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = CommentView(activity)
        activity.setContentView(view)
        view.addMessage(chat("c1", "hello"))
        view.addMessage(chat("c2", "nice show"))
        val client = LiveRtmStandIn.Client()
        // The client from LiveRtmStandIn is wrapped by the real data source, which the repository
        // then reads.
        val rtm = RtmClientDataSource(client, RtmClientEventFlow()).apply { initialize(activity, "app", LiveEventsLogger()) }
        val repository = BaseLiveRepository(RtmDataSource(rtm))
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Started only so that the repository handles the channel's events; the collector passed
        // in drops whatever it gets.
        scope.launch { repository.readRtmDataSource(FlowCollector {}) }
        scope.launch { repository.commentData.filterNotNull().collect(view::addMessage) }
        // Chained with &&, so a failed open or login skips the later steps and the assertion
        // fails.
        runBlocking { assertTrue(rtm.open() && rtm.login("u1", "token") && rtm.joinChannel("s1", client.channel("s1"))) }

        // The deletion (dc) names c1 through t_id; afterwards only c2 is left in the list.
        LiveRtmStandIn.publish("s1", """{"ty":"dc","id":"d1","data":{"t_id":"c1"}}""")
        // The live count (lc) does not reach the list; it lands in rtmPayloadData as a
        // LiveCountRtmData of 42.
        LiveRtmStandIn.publish("s1", """{"ty":"lc","id":"l1","data":{"count":42}}""")
        assertEquals(listOf("c2"), view.baseCommentAdapter.commentList.map { it.id })
        assertEquals(42L, (repository.rtmPayloadData.value?.data as LiveCountRtmData).count)
        // A logout on the client's side is reflected by the data source.
        client.logout()
        assertFalse(rtm.isLoggedIn())
        scope.cancel()
    }

    @Test
    fun aStreamLeavingTheSharedClientKeepsTheNextStreamsChannel() {
        // The feed's next stream joins on the shared client before the previous one's view lets go.
        val rtm = RtmClientDataSource(LiveRtmStandIn.Client(), RtmClientEventFlow())
        // Both repositories share the same data source client, one per stream id.
        val previous = BaseLiveRepository.forStream(AppContextHolder.application, RtmDataSource(rtm), "s1")
        val next = BaseLiveRepository.forStream(AppContextHolder.application, RtmDataSource(rtm), "s2")
        runBlocking { assertTrue(rtm.open() && rtm.login("u1", "u1")) }
        // The previous stream joins in its own scope, which is cancelled only after the next
        // stream has joined and started collecting.
        val leaving = CoroutineScope(Dispatchers.Unconfined).apply { launch { previous.join("u1", "u1") } }
        val staying = CoroutineScope(Dispatchers.Unconfined)
        val heard = mutableListOf<String>()
        staying.launch { next.join("u1", "u1") }
        staying.launch { next.messages().collect { heard += it } }
        leaving.cancel()
        // One message on s2 arrives exactly once, so the previous stream's cancellation left s2
        // joined.
        LiveRtmStandIn.publish("s2", """{"ty":"lc","id":"l2","data":{"count":7}}""")
        assertEquals(1, heard.size)
        staying.cancel()
        // With both scopes cancelled, the shared client reports itself logged out.
        assertFalse(rtm.isLoggedIn())
    }

    @Test
    fun aMessageWrittenThroughTheFirestoreTransportReachesThePage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = CommentView(activity)
        activity.setContentView(view)
        view.addMessage(chat("c1", "hello"))
        // Reuses an app that is already set up, since initializing the default FirebaseApp twice
        // throws.
        val app = FirebaseApp.getApps(activity).firstOrNull() ?: FirebaseApp.initializeApp(activity)!!
        // Builds a manager, auth and client for one user, plus a channel on f1 in the audience
        // role.
        fun transport(userId: String, flow: RtmClientEventFlow): Pair<FireStoreSdkClient, FireStoreSdkChannel> {
            val manager = FireStoreManager(app, firestoreConfig)
            val auth = FirebaseAuth(app)
            val client = FireStoreSdkClient(flow, manager, auth)
            return client to FireStoreSdkChannel(client, manager, auth).apply { initChannel("f1", userId, ClientRole.AUDIENCE, FireStoreChannelEventFlow()) }
        }
        val flow = RtmClientEventFlow()
        // The viewer's flow is also given to RtmClientDataSource, so the client's events reach the
        // repository.
        val (client, channel) = transport("u1", flow)
        val rtm = RtmClientDataSource(client, flow).apply { initialize(activity, "app", LiveEventsLogger()) }
        val repository = BaseLiveRepository(RtmDataSource(rtm))
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { repository.readRtmDataSource(FlowCollector {}) }
        scope.launch { repository.commentData.filterNotNull().collect(view::addMessage) }
        runBlocking { assertTrue(rtm.open() && rtm.login("u1", "u1") && rtm.joinChannel("f1", channel)) }

        // The host gets its own flow, which nobody reads; only its writes matter here.
        val (hostClient, host) = transport("u2", RtmClientEventFlow())
        val answers = object : RtmCallback {
            override fun onSuccess(o: Any?) = Unit
            override fun onError(errorCode: Int?, message: String?) = Unit
        }
        hostClient.login("u2", "u2", answers)
        host.join(answers)
        val sent = mutableListOf<Boolean?>()
        // The host's deletion of c1 must report true before the viewer's list is checked.
        host.sendMessage(ChannelMessageRequest("""{"ty":"dc","id":"d1","data":{"t_id":"c1"}}"""), object : AgoraCallback<Boolean?> {
            override fun onSuccess(result: Boolean?) { sent += result }
            override fun onError(code: Int?, message: String?) { sent += false }
        })
        assertEquals(listOf(true), sent)
        // The deletion went from the host through Firestore to the viewer's channel and
        // repository, leaving the list empty.
        assertEquals(emptyList<String>(), view.baseCommentAdapter.commentList.map { it.id })
        scope.cancel()
    }

    @Test
    fun aRecordedStreamsReplayReadsItsApprovedCommentsFromFirestore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val app = FirebaseApp.getApps(activity).firstOrNull() ?: FirebaseApp.initializeApp(activity)!!
        // Comments live under the r1 channel document for "in", in chat/comments.
        val comments = getChannelDocument(app, firestoreConfig, "r1", "in").document("chat").collection("comments")
        fun comment(text: String, at: Long, state: Int = MessageState.APPROVED.ordinal) =
            comments.add(mapOf("message" to text, "state" to state, "timestamp" to Timestamp(Date(at))))
        comment("late", 3_000)
        comment("first", 1_000)
        // One state past APPROVED, so this comment is not approved.
        comment("held", 1_500, MessageState.APPROVED.ordinal + 1)
        comment("at the start", 500)
        comment("at the end", 4_000)
        val steps = mutableListOf<String>()
        val reader = FireStoreReplayReader(firestoreConfig, app, FirebaseAuth(app), object : ReplayCallback {
            override fun onFetchStarted() { steps += "started" }
            override fun onFetchFailed() { steps += "failed" }
            override fun onFetchCompleted() { steps += "completed" }
        })
        var read: List<String?>? = null
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Traced: the window is 500 to 4000; 500 and 4000 are left out, so both bounds are
        // exclusive; "held" is not approved; "first" (1000) and "late" (3000) remain, ordered by
        // timestamp and not by write order.
        scope.launch { read = reader.fetchCommentUpdates("r1", "in", 500, 4_000) }
        // Idling runs the callbacks the Firestore tasks posted to the main looper, which finish
        // the fetch.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "late"), read)
        // The callback reports the start and then the completion, with no failure.
        assertEquals(listOf("started", "completed"), steps)
        scope.cancel()
    }

    /**
     * Shared by both Firestore tests: the manager, the channel document lookup and the replay
     * reader all receive it.
     */
    private val firestoreConfig = object : StorageConfig {
        override fun environment() = "debug"
        override val previousCountLimit: Long? = null
        override val isFeatureSeventeenEnabled = false
        override val isFeatureSevenEnabled = false
    }
}
