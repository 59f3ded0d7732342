package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.common.live2.rtmmodel.RtmCommentData
import com.dorririx.common.live2.rtmmodel.RtmMessage
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.StreamCommentListener
import com.dorririx.platform.live.page.presentation.replays.CommentRowsAdapter

/**
 * A live stream's chat over its video: the stream's first comments, then each comment as it comes (the latest at the
 * bottom, at most [MAX_COMMENTS]); a tap on the chat goes to the stream's view, a scroll to the stream's listener.
 */
class StreamCommentView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val comments = mutableListOf<RtmCommentData>()
    private var viewListener: StreamCommentListener? = null
    private var onSingleTap: (() -> Unit)? = null
    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onSingleTap?.invoke()
            return true
        }
    })

    init {
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        adapter = CommentRowsAdapter(comments)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) viewListener?.onScrolled?.invoke()
            }
        })
    }

    /** [onTap] runs on a single tap on the chat. */
    fun setListeners(onTap: () -> Unit) {
        onSingleTap = onTap
    }

    fun setViewListener(listener: StreamCommentListener?) {
        viewListener = listener
    }

    fun setInitialComments(messages: List<RtmMessage>) {
        comments.clear()
        messages.forEach { (it.data as? RtmCommentData)?.let(comments::add) }
        if (comments.size > MAX_COMMENTS) comments.subList(0, comments.size - MAX_COMMENTS).clear()
        show()
    }

    /** A message of the stream: a comment joins the chat; other messages are not the chat's. */
    fun addComment(message: RtmMessage?) {
        val comment = message?.data as? RtmCommentData ?: return
        comments.add(comment)
        if (comments.size > MAX_COMMENTS) comments.removeAt(0)
        show()
    }

    private fun show() {
        adapter?.notifyDataSetChanged()
        if (comments.isNotEmpty()) scrollToPosition(comments.size - 1)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        tapDetector.onTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    companion object {
        const val MAX_COMMENTS = 200
    }
}
