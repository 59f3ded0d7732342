package com.dorririx.core.live.comment.presentation.widgets

/** One row of the live comment list: its [id], its sender's [userId] and its moderation state [type] ("ac", "rj", "nm"). */
interface CommentWidgetData {
    val id: String?
    val userId: String?
    val type: String?
}
