package com.dorririx.platform.live.page.presentation.replays

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.common.live2.rtmmodel.RtmCommentData
import com.dorririx.dorririx_rtm_live.replays.ReplayCommentReader
import com.dorririx.platform.live.page.presentation.liveviews.ReplayCommentDataStore
import kotlinx.coroutines.coroutineScope

/**
 * A recorded stream's comments, replayed with its video: the comments sent up to the playback position, read segment by
 * segment from the live backend ([ReplayCommentDataStore] over a [ReplayCommentReader]), the latest at the bottom.
 */
class ReplayCommentView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val dataStore = ReplayCommentDataStore(ReplayCommentReader())
    private val comments = mutableListOf<RtmCommentData>()

    val hasComments get() = comments.isNotEmpty()

    /** Whether the page wants the list shown (it shows once there are comments). */
    var canShow = true
        private set

    /** Whether the viewer moved the list (a scroll, or a seek of the replay): it stays where it is then. */
    class ScrollingHelper {
        var isUserScrolled = false
    }

    val scrollingHelper = ScrollingHelper()

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A drag moves the list; back at the newest comment it follows the replay again.
                if (newState == SCROLL_STATE_DRAGGING) scrollingHelper.isUserScrolled = true
                else if (newState == SCROLL_STATE_IDLE && !canScrollVertically(1)) scrollingHelper.isUserScrolled = false
            }
        })
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        adapter = CommentRowsAdapter(comments)
    }

    /** Shows the replay's comments as the store publishes them, until the caller's scope ends. */
    suspend fun startReplay(channelId: String, streamId: String) {
        coroutineScope {
            dataStore.scope = this
            dataStore.segmentUpdate.collect { update ->
                if (update != null) show(update.comments.orEmpty().mapNotNull { it.data as? RtmCommentData })
            }
        }
    }

    fun setVideoDuration(duration: Long) = dataStore.setVideoDuration(duration)

    /** Brings the comments to the playback position [progressMs] of the stream started at [streamStartTime]. */
    fun onPlaybackProgress(channelId: String?, streamId: String?, streamStartTime: Long?, progressMs: Long) {
        dataStore.getCommentsForReplay(channelId ?: return, streamId ?: return, streamStartTime, progressMs)
    }

    fun clearView() = show(emptyList())

    fun setCanShow(show: Boolean) {
        canShow = show
    }

    /** A tap on the list runs [onTap] (the page's controls come up or go). */
    fun setListeners(onTap: () -> Unit) {
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onTap()
                return true
            }
        })
        addOnItemTouchListener(object : SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }

    private fun show(list: List<RtmCommentData>) {
        comments.clear()
        comments.addAll(list)
        adapter?.notifyDataSetChanged()
        if (list.isNotEmpty() && !scrollingHelper.isUserScrolled) scrollToPosition(list.size - 1)
    }
}

/** A chat's rows: each comment as its writer's name and text, in a plain text row. */
class CommentRowsAdapter(private val comments: List<RtmCommentData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = comments[position]
        (holder.itemView as TextView).text = "${comment.name.orEmpty()}: ${comment.text.orEmpty()}"
    }

    override fun getItemCount() = comments.size
}
