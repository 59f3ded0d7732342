package com.dorririx.core.live.comment.presentation

/** What the live comment list tells its page: the viewer scrolled away and new comments wait below. */
interface CommentViewListener {
    fun onCommentListScrolled()

    /** A comment row was tapped (its level badge or its text). */
    fun onCommentClicked(data: CommentClickData)
}
