package com.dorririx.core.live.comment.data

/** A viewer's question to the host (AMA), as its row shows it; [modStatus] "rj" marks a rejected question. */
data class AmaCommentData(
    val id: String?,
    val userId: String?,
    val userName: String?,
    val imageUrl: String?,
    val text: String?,
    val modStatus: String?,
)
