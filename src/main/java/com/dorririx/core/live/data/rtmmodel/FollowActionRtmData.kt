/*
 * Carries the optional user, follow-level and comment parts of a follow action, and fills
 * AddCommentEntity through userMeta and commentData. Each part is parcelled as an Int flag, 0 for
 * null and 1 for present, followed by that part's own parcel data only when present. CREATOR reads
 * flag and body three times in the same order; a nonzero flag calls the matching CREATOR, while a
 * zero flag moves straight on to the next flag.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FollowActionRtmData(

        @SerializedName("user_meta")
        override val userMeta: UserMeta?,
        @SerializedName("fl_data")
        val flData: FlData?,
        @SerializedName("comment_data")
        override val commentData: CommentData?
) : BaseRtmData(), AddCommentEntity {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (userMeta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                userMeta.writeToParcel(this, flags)
            }

            // For a present flData this writes 1, then FlData's own point flag, its optional Long
            // and level.
            if (flData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                flData.writeToParcel(this, flags)
            }
            if (commentData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                commentData.writeToParcel(this, flags)
            }
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowActionRtmData> = object : Parcelable.Creator<FollowActionRtmData> {
            override fun createFromParcel(source: Parcel) = with(source) {
                FollowActionRtmData(
                        if (readInt() == 0) {
                            null
                        } else {
                            UserMeta.CREATOR.createFromParcel(this)
                        },
                        if (readInt() == 0) {
                            null
                        } else {
                            FlData.CREATOR.createFromParcel(this)
                        },
                        if (readInt() == 0) {
                            null
                        } else {
                            CommentData.CREATOR.createFromParcel(this)
                        }
                )

            }

            override fun newArray(size: Int): Array<FollowActionRtmData?> = arrayOfNulls(size)
        }
    }
}
