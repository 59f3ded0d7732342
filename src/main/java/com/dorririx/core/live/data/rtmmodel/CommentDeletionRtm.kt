package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import com.google.gson.annotations.SerializedName

/**
 * RTM data that takes comments off the live comment list: one comment by its id ([DeleteCommentRtmData]), or every
 * comment of a blocked ([UserBlockRtmData]) or kicked ([UserKickedRtmData]) user by the user's id ([targetId]).
 */
sealed class CommentDeletionRtm(@SerializedName("t_id") override val targetId: String?) : BaseRtmData(), TargetIdHolder.Comment {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(targetId)
}

class DeleteCommentRtmData(targetId: String?) : CommentDeletionRtm(targetId)

class UserBlockRtmData(targetId: String?) : CommentDeletionRtm(targetId)

class UserKickedRtmData(targetId: String?) : CommentDeletionRtm(targetId)
