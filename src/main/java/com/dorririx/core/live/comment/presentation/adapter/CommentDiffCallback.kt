package com.dorririx.core.live.comment.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

/** Compares two versions of the comment list: a row is the same comment by its id, unchanged when equal. */
class CommentDiffCallback(private val oldList: List<CommentWidgetData>, private val newList: List<CommentWidgetData>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].id == newList[newItemPosition].id
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}
