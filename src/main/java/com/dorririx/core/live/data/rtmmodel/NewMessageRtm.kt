/*
 * These classes carry a viewer's chat comment, the "nm" message, which Gson fills from JSON and
 * which is moved through parcels. `NewMessageRtm` writes the common message fields and places its
 * `NewMessageRtmData` payload in the middle. The payload writes the sender, fan level and comment,
 * each behind a presence flag. Each companion `CREATOR` reads the fields back in the exact write
 * order, so changing either side means changing the other.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A viewer's chat comment on the stream (type "nm"), shown in the comment list by its text row. */
data class NewMessageRtm(
    @SerializedName("cb_uid") override val cbUid: String?,
    @SerializedName("cb_role") override val cbRole: Int?,
    @SerializedName("data") override val data: NewMessageRtmData,
    @SerializedName("id") override val id: String?,
    @SerializedName("ts") override val ts: Long?,
    @SerializedName("ty") override val ty: String? = "nm",
) : RtmMessage() {

    override fun describeContents() = 0

    /**
     * The layout matches the shared `writeMessage` one: cbUid, flagged role, payload, id, flagged
     * timestamp, ty.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cbUid)
        cbRole.writeToParcel(this)
        data.writeToParcel(this, flags)
        writeString(id)
        ts.writeToParcel(this)
        writeString(ty)
    }

    companion object CREATOR : Parcelable.Creator<NewMessageRtm> {
        /**
         * `readIntToNull` and `readLongToNull` consume the flag and then the value. A flag of 0
         * yields null and reads nothing more.
         */
        override fun createFromParcel(source: Parcel) = NewMessageRtm(
            source.readString(), source.readIntToNull(), NewMessageRtmData.createFromParcel(source),
            source.readString(), source.readLongToNull(), source.readString(),
        )

        override fun newArray(size: Int): Array<NewMessageRtm?> = arrayOfNulls(size)
    }
}

/** Who wrote the chat comment, their fan level ([flData]) and what they wrote. */
data class NewMessageRtmData(
    @SerializedName("user_meta") override val userMeta: UserMeta?,
    @SerializedName("fl_data") val flData: FlData?,
    @SerializedName("comment_data") override val commentData: CommentData?,
) : BaseRtmData(), AddCommentEntity {

    override fun describeContents() = 0

    /**
     * Each part writes 0 when null, or 1 followed by its fields, so a null `flData` costs one int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        userMeta.writeDataToParcel(dest)
        flData.writeDataToParcel(dest)
        commentData.writeDataToParcel(dest)
    }

    companion object CREATOR : Parcelable.Creator<NewMessageRtmData> {
        /**
         * `readDataFromParcel` checks each flag and calls the matching creator only for present
         * parts, in the order userMeta, flData, commentData.
         */
        override fun createFromParcel(source: Parcel) = NewMessageRtmData(
            source.readDataFromParcel(UserMeta.CREATOR),
            source.readDataFromParcel(FlData.CREATOR),
            source.readDataFromParcel(CommentData.CREATOR),
        )

        override fun newArray(size: Int): Array<NewMessageRtmData?> = arrayOfNulls(size)
    }
}
