package com.dorririx.core.live.comment.data

import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

/** A gift sent on the stream as a row of the comment list: the sender's line and the gift's picture ([mediaUrl]). */
data class GiftComment(val commentEntity: CommentEntity, val mediaUrl: String?) : CommentWidgetData {
    val commentData: TextCommentData get() = commentEntity
    override val id: String? get() = commentEntity.id
    override val userId: String? get() = commentEntity.userId
    override val type: String? get() = commentEntity.modeRationale
}
