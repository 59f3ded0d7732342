package com.dorririx.core.live.comment.presentation

/** What a tap on a comment row hands the page: the comment's [commentId], its sender and the text tapped. */
data class CommentClickData(
    val commentId: String?,
    val userId: String?,
    val userName: String?,
    val text: String?,
)
