package com.dorririx.core.live.comment.data

/** A chat comment as the live comment list shows it: who wrote it, what it says and its moderation state. */
data class CommentEntity(
    val id: String?,
    val userId: String?,
    val userName: String?,
    val userVerified: Boolean?,
    val profileImage: String?,
    val commentText: String?,
    val modeRationale: String?,
)
