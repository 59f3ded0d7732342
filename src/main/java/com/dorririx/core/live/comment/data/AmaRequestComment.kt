package com.dorririx.core.live.comment.data

import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

/** An AMA question in the comment list, shown by the AMA row. */
data class AmaRequestComment(val commentData: AmaCommentData?) : CommentWidgetData {
    override val id: String? get() = commentData?.id
    override val userId: String? get() = commentData?.userId
    override val type: String? get() = commentData?.modStatus
}
