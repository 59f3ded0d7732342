package com.dorririx.core.live.comment.data

import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

/** A viewer's chat comment as a row of the comment list: what the text row binds, coloured by its moderation state. */
data class NewMessageComment(val commentEntity: CommentEntity) : CommentWidgetData {
    val commentData: TextCommentData get() = commentEntity
    override val id: String? get() = commentEntity.id
    override val userId: String? get() = commentEntity.userId
    override val type: String? get() = commentEntity.modeRationale

    fun moderationState(): String? = type
}
