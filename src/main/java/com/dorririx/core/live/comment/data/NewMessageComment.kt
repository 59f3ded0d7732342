package com.dorririx.core.live.comment.data

import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData

/** A chat comment row: what the text row binds, and the moderation state it is coloured by. */
abstract class NewMessageComment : CommentWidgetData {
    abstract val commentData: CommentData2

    fun moderationState(): String? = type
}
