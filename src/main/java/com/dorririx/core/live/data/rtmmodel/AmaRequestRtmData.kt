/*
 * Parcelable payload of a request message, carrying user metadata, fl data, comment data and two
 * string ids. It implements AddCommentEntity through its userMeta and commentData overrides. Each
 * nullable nested object is written with writeDataToParcel and read back with readDataFromParcel
 * and that type's CREATOR, in the same order as the strings that follow.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AmaRequestRtmData(@SerializedName("user_meta") override val userMeta: UserMeta?,
                             @SerializedName("fl_data") val flData: FlData?,
                             @SerializedName("comment_data") override val commentData: CommentData?,
                             @SerializedName("t_id") val transactionId: String?,
                             @SerializedName("glId") val glId: String?) : BaseRtmData(), AddCommentEntity {

    override fun describeContents(): Int = 0

    /**
     * Order here must match createFromParcel: userMeta, flData, commentData, transactionId, glId.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
        // The helper pairs with readDataFromParcel, which needs the matching CREATOR for each
        // nested type.
        userMeta.writeDataToParcel(this)
        flData.writeDataToParcel(this)
        commentData.writeDataToParcel(this)
        writeString(transactionId)
        writeString(glId)
    }

    companion object CREATOR : Parcelable.Creator<AmaRequestRtmData> {
        /**
         * Each read consumes exactly what the matching write produced, so reordering either side
         * corrupts every field after it.
         */
        override fun createFromParcel(parcel: Parcel): AmaRequestRtmData {
            return AmaRequestRtmData(
                    parcel.readDataFromParcel(UserMeta.CREATOR),
                    parcel.readDataFromParcel(FlData.CREATOR),
                    parcel.readDataFromParcel(CommentData.CREATOR),
                    parcel.readString(),
                    parcel.readString())
        }
        override fun newArray(size: Int): Array<AmaRequestRtmData?> { return arrayOfNulls(size)}
    }
}
