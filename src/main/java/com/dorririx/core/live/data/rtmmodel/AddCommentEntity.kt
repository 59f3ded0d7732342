package com.dorririx.core.live.data.rtmmodel

/** RTM data that adds a comment to the live page's list: who sent it and what it says. */
interface AddCommentEntity {
    val userMeta: UserMeta?
    val commentData: CommentData?
}
