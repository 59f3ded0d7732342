/*
 * These classes carry a viewer-joined message, which Gson fills from JSON and which is moved
 * through parcels. Unlike the messages that use the flag helpers, `UserJoinedRtm` writes its role
 * and timestamp with `writeValue`. Its `CREATOR` reads them back with `readValue` and a cast. The
 * `UserJoinedRtmData` payload writes the user and comment, each behind a presence flag, and
 * `UserLeftRtm` reuses the same payload.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A viewer joined the stream: shown in the comment list as a line of its own while the feature is on. */
data class UserJoinedRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: UserJoinedRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String?,
) : RtmMessage() {

    override fun describeContents() = 0

    /**
     * The field order is the same as in the other messages, but the role and timestamp use the
     * typed `writeValue` form rather than a presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cbUid)
        // `writeValue` records a type tag before the value, and a null is stored as a null tag.
        // The matching `readValue` restores either the boxed Int or null.
        writeValue(cbRole)
        data.writeToParcel(this, flags)
        writeString(id)
        writeValue(ts)
        writeString(ty)
    }

    companion object CREATOR : Parcelable.Creator<UserJoinedRtm> {
        /**
         * The reads mirror the writes one to one. Here `readValue` takes the role and timestamp
         * and casts each to a nullable type.
         */
        override fun createFromParcel(source: Parcel) = UserJoinedRtm(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            UserJoinedRtmData.createFromParcel(source),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
        )

        override fun newArray(size: Int): Array<UserJoinedRtm?> = arrayOfNulls(size)
    }
}

/** Who joined, and the line the list shows for it. */
data class UserJoinedRtmData(
    @SerializedName("user_meta") override val userMeta: UserMeta?,
    @SerializedName("comment_data") override val commentData: CommentData?,
) : BaseRtmData(), AddCommentEntity {

    override fun describeContents() = 0

    /**
     * The user is written before the comment, and each is behind its own presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        userMeta.writeDataToParcel(dest)
        commentData.writeDataToParcel(dest)
    }

    companion object CREATOR : Parcelable.Creator<UserJoinedRtmData> {
        /**
         * The reads follow the write order: the user first, then the comment, each null when its
         * flag is 0.
         */
        override fun createFromParcel(source: Parcel) =
            UserJoinedRtmData(source.readDataFromParcel(UserMeta.CREATOR), source.readDataFromParcel(CommentData.CREATOR))

        override fun newArray(size: Int): Array<UserJoinedRtmData?> = arrayOfNulls(size)
    }
}
