package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A gift sent on the stream: its sender, and the line the comment list shows for it with the gift's picture ([CommentData.imageUrl]). */
data class GiftingRtmData(
    @SerializedName("user_meta") override val userMeta: UserMeta?,
    @SerializedName("comment_data") override val commentData: CommentData?,
) : BaseRtmData(), AddCommentEntity {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        userMeta.writeDataToParcel(dest)
        commentData.writeDataToParcel(dest)
    }

    companion object CREATOR : Parcelable.Creator<GiftingRtmData> {
        override fun createFromParcel(source: Parcel) =
            GiftingRtmData(source.readDataFromParcel(UserMeta.CREATOR), source.readDataFromParcel(CommentData.CREATOR))

        override fun newArray(size: Int): Array<GiftingRtmData?> = arrayOfNulls(size)
    }
}
