package com.dorririx.core.live.comment.presentation.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.core.live.comment.data.CommentResult
import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.live.comment.presentation.LiveCommentModerationStateHelper
import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

/**
 * The live comment list's rows: [commentList] is what is shown, [items] the page's own list kept in step with it.
 * A row shows the sender's name and the comment, coloured by its moderation state.
 */
open class BaseCommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var commentList: MutableList<CommentWidgetData> = mutableListOf()
        private set
    var items: MutableList<CommentWidgetData>? = null
    var viewListener: CommentViewListener? = null

    fun setCommentList(list: MutableList<CommentWidgetData>) {
        commentList = list
    }

    override fun getItemCount() = commentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = commentList[position]
        (holder.itemView as TextView).apply {
            text = (item as? CommentResult)?.commentEntity?.let { listOfNotNull(it.userName, it.commentText).joinToString(" ") }
            setTextColor(LiveCommentModerationStateHelper.getColorForModerationState(item.type))
        }
    }
}
