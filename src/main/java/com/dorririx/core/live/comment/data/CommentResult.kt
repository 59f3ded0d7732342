package com.dorririx.core.live.comment.data

import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

/** A parsed chat comment as a row of the comment list. */
data class CommentResult(val commentEntity: CommentEntity) : CommentWidgetData {
    override val id: String? get() = commentEntity.id
    override val userId: String? get() = commentEntity.userId
    override val type: String? get() = commentEntity.modeRationale
}
