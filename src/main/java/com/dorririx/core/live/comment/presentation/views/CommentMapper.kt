package com.dorririx.core.live.comment.presentation.views

import com.dorririx.core.live.comment.data.AmaCommentData
import com.dorririx.core.live.comment.presentation.CommentClickData

/** Turns an AMA question into what a tap on its row hands the page. */
object CommentMapper {
    fun map(data: AmaCommentData?) = CommentClickData(data?.id, data?.userId, data?.userName, data?.text)
}
