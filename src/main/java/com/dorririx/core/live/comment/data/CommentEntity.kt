package com.dorririx.core.live.comment.data

import com.dorririx.core.live.comment.presentation.CommentClickData

/** A chat comment as the live comment list shows it: who wrote it, what it says and its moderation state. */
data class CommentEntity(
    val id: String?,
    val userId: String?,
    val userName: String?,
    val userVerified: Boolean?,
    val profileImage: String?,
    val commentText: String?,
    val modeRationale: String?,
    /** The sender's fan level, which only a chat comment carries. */
    val userLevel: CommentUserLevel? = null,
) : TextCommentData {
    /** A comment moderation rejected ("rj") is shown as profane. */
    override val isProfane: Boolean get() = modeRationale == "rj"

    override fun imageUrl() = profileImage

    override fun userLevel() = userLevel

    override fun userName() = userName

    override fun commentText() = commentText

    override fun text() = listOfNotNull(userName, commentText).joinToString(" ")

    override fun toCommentClickData() = CommentClickData(id, userId, userName, commentText)
}
