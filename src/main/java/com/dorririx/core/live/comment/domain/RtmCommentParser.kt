package com.dorririx.core.live.comment.domain

import com.dorririx.core.live.comment.data.AmaCommentData
import com.dorririx.core.live.comment.data.AmaRequestComment
import com.dorririx.core.live.comment.data.CommentEntity
import com.dorririx.core.live.comment.data.CommentResult
import com.dorririx.core.live.comment.data.CommentUserLevel
import com.dorririx.core.live.comment.data.GiftComment
import com.dorririx.core.live.comment.data.NewMessageComment
import com.dorririx.core.live.comment.presentation.widgets.CommentWidgetData
import com.dorririx.core.live.data.rtmmodel.AddCommentEntity
import com.dorririx.core.live.data.rtmmodel.AmaRequestRtm
import com.dorririx.core.live.data.rtmmodel.CommentDeletionRtm
import com.dorririx.core.live.data.rtmmodel.DeleteCommentRtmData
import com.dorririx.core.live.data.rtmmodel.GiftRtm
import com.dorririx.core.live.data.rtmmodel.NewMessageRtm
import com.dorririx.core.live.data.rtmmodel.RtmMessage
import com.dorririx.core.live.data.rtmmodel.UserBlockRtmData
import com.dorririx.core.live.data.rtmmodel.UserKickedRtmData
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder

object RtmCommentParser {
    private val resourceProvider by lazy {
        (ResourceProviderComponentHolder.get() as ResourceProviderComponent).resourceProvider()
    }

    /**
     * Builds a comment only from a message already known to be an add-comment message: an AMA question
     * ([AmaRequestComment]) from an AMA request, a gift's line ([GiftComment]) from a gift, a chat comment
     * ([NewMessageComment]) from a new message, else a
     * system line ([CommentResult]: a join or a follow).
     */
    fun parseComment(
        rtmMessage: RtmMessage,
        moderationStatus: String?,
    ): CommentWidgetData {
        // Throws ClassCastException if data is not an AddCommentEntity.
        val addCommentEntity = rtmMessage.data as AddCommentEntity
        // A viewer's question to the host (AMA) is shown by its own row.
        if (rtmMessage is AmaRequestRtm) {
            return AmaRequestComment(
                AmaCommentData(
                    id = rtmMessage.id,
                    userId = addCommentEntity.userMeta?.userId,
                    userName = addCommentEntity.userMeta?.name,
                    imageUrl = addCommentEntity.userMeta?.profileIcon,
                    text = addCommentEntity.commentData?.text ?: moderationStatus,
                    modStatus = rtmMessage.modStatus,
                )
            )
        }
        // Every user field is null when user is null; a comment with no text shows
        // moderationStatus in its place.
        val commentEntity = CommentEntity(
            id = rtmMessage.id,
            userId = addCommentEntity.userMeta?.userId,
            userName = addCommentEntity.userMeta?.name,
            userVerified = addCommentEntity.userMeta?.isVerified,
            profileImage = addCommentEntity.userMeta?.profileIcon,
            commentText = addCommentEntity.commentData?.text ?: moderationStatus,
            modeRationale = rtmMessage.modStatus,
        )
        // A gift's line carries the gift's picture.
        if (rtmMessage is GiftRtm) return GiftComment(commentEntity, addCommentEntity.commentData?.imageUrl)
        // A chat comment carries its sender's fan level.
        if (rtmMessage is NewMessageRtm) {
            return NewMessageComment(commentEntity.copy(userLevel = rtmMessage.data.flData?.level?.toIntOrNull()?.let(::CommentUserLevel)))
        }
        return CommentResult(commentEntity)
    }

    /**
     * Removes matching entries from dataList in place and returns nothing.
     */
    fun removeDeletedComments(
        rtmMessage: RtmMessage,
        dataList: MutableList<CommentWidgetData>,
    ) {
        val rtmData = rtmMessage.data
        // Data that is not a CommentDeletionRtm leaves the list untouched.
        if (rtmData is CommentDeletionRtm) {
            // A deleted comment is matched by its comment id, while a block or kick removes every
            // comment by the target user.
            when (rtmData) {
                is DeleteCommentRtmData -> dataList.removeAll { entity ->
                    entity.id == rtmData.targetId
                }
                is UserBlockRtmData -> dataList.removeAll { entity ->
                    entity.userId == rtmData.targetId
                }
                is UserKickedRtmData -> dataList.removeAll { entity ->
                    entity.userId == rtmData.targetId
                }

            }
        }
    }
}
