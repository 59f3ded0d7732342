package com.dorririx.core.live.comment.presentation.views

import androidx.recyclerview.widget.RecyclerView

/** New comments keep the list at its last one while the viewer rests there; otherwise the "new comments" label counts them. */
internal class CommentDataObserver(private val view: BaseCommentView) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val helper = BaseCommentView.scrollingHelperOf(view)
        if (helper.isAtBottom) helper.scrollTo(false, BaseCommentView.commentDataSizeOf(view)) else helper.updateSeeMoreVisibility()
    }
}
