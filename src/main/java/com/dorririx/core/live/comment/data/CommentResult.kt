package com.dorririx.core.live.comment.data

/** A parsed chat comment as a row of the comment list. */
data class CommentResult(val commentEntity: CommentEntity) : NewMessageComment() {
    override val commentData: CommentData2 get() = commentEntity
    override val id: String? get() = commentEntity.id
    override val userId: String? get() = commentEntity.userId
    override val type: String? get() = commentEntity.modeRationale
}
