/*
 * Rows are picked by the runtime class of each item in commentList, in three steps that must
 * agree: getItemViewType maps the item to a row code, onCreateViewHolder builds the widget for
 * that code, and onBindViewHolder casts the holder's view back to that widget and gives it the
 * listener and the item. Nothing here calls notify, so whoever changes or replaces the list must
 * tell the RecyclerView.
 */
package com.dorririx.core.live.comment.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.core.live.comment.data.AmaRequestComment
import com.dorririx.core.live.comment.data.CommentResult
import com.dorririx.core.live.comment.data.GiftComment
import com.dorririx.core.live.comment.data.NewMessageComment
import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.live.comment.presentation.views.AmaCommentWidget
import com.dorririx.core.live.comment.presentation.views.MediaCommentWidget
import com.dorririx.core.live.comment.presentation.views.SystemCommentWidget
import com.dorririx.core.live.comment.presentation.views.TextCommentWidget
import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

/**
 * The live comment list's rows: [commentList] is what is shown, [items] the page's own list kept in step with it.
 * An AMA question is shown by its AMA row, a system line (join, follow) by its system row, a gift by its media
 * row and a chat comment by its text row, each telling [viewListener] of taps.
 */
open class BaseCommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter holds the caller's list itself rather than a copy, so changes the caller makes
     * to it appear at the next count or bind.
     */
    var commentList: MutableList<CommentWidgetData> = mutableListOf()
        private set
    var items: MutableList<CommentWidgetData>? = null
    var viewListener: CommentViewListener? = null

    /**
     * Only swaps the reference; the caller must still notify the RecyclerView of what changed.
     */
    fun setCommentList(list: MutableList<CommentWidgetData>) {
        commentList = list
    }

    override fun getItemCount() = commentList.size

    /**
     * Checked in this order, and any other class, chat comments included, gets the text row; for
     * example, a GiftComment gives MEDIA_ROW (3).
     */
    override fun getItemViewType(position: Int) = when (commentList[position]) {
        is AmaRequestComment -> AMA_ROW
        is CommentResult -> SYSTEM_ROW
        is GiftComment -> MEDIA_ROW
        else -> TEXT_ROW
    }

    /**
     * Each holder's itemView is the row widget itself, which is what lets onBindViewHolder cast it
     * back.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            when (viewType) {
                AMA_ROW -> AmaCommentWidget(parent.context)
                SYSTEM_ROW -> SystemCommentWidget(parent.context)
                MEDIA_ROW -> MediaCommentWidget(parent.context)
                else -> TextCommentWidget(parent.context)
            }
        ) {}

    /**
     * The listener is set again on every bind, so a row that was created earlier picks up the
     * adapter's current viewListener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = commentList[position]) {
            is AmaRequestComment -> (holder.itemView as AmaCommentWidget).run {
                setCommentLister(viewListener)
                bindData(item)
            }
            is CommentResult -> (holder.itemView as SystemCommentWidget).run {
                setCommentLister(viewListener)
                bindData(item)
            }
            is GiftComment -> (holder.itemView as MediaCommentWidget).run {
                setCommentLister(viewListener)
                bindData(item)
            }
            is NewMessageComment -> (holder.itemView as TextCommentWidget).run {
                setCommentLister(viewListener)
                bindData(item)
            }
        }
    }

    /**
     * Row codes passed from getItemViewType to onCreateViewHolder; they only need to differ from
     * one another.
     */
    private companion object {
        const val TEXT_ROW = 0
        const val AMA_ROW = 1
        const val SYSTEM_ROW = 2
        const val MEDIA_ROW = 3
    }
}
