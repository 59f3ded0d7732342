package com.dorririx.core.live.comment.data

import com.dorririx.core.live.comment.presentation.CommentClickData

/** A chat comment as the text row binds it: the sender's picture, level and name, and what they wrote. */
interface TextCommentData {
    val isProfane: Boolean

    fun imageUrl(): String?

    fun userLevel(): CommentUserLevel?

    fun userName(): String?

    fun commentText(): String?

    /** The sender's name followed by the comment, as one line. */
    fun text(): String?

    fun toCommentClickData(): CommentClickData
}
