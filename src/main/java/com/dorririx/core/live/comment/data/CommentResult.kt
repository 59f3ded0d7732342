package com.dorririx.core.live.comment.data

import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

/** A parsed system line (a viewer joined, a follow) as a row of the comment list. */
data class CommentResult(val commentEntity: CommentEntity) : CommentWidgetData {
    val commentData: TextCommentData get() = commentEntity
    override val id: String? get() = commentEntity.id
    override val userId: String? get() = commentEntity.userId
    override val type: String? get() = commentEntity.modeRationale
}
