/*
 * Wraps a FollowActionRtmData payload in the same envelope fields as the other real-time messages
 * and makes it Parcelable. writeToParcel writes cbUid, a flagged cbRole, the payload inline, id, a
 * flagged ts and ty. CREATOR reads in that order and delegates the middle part to
 * FollowActionRtmData.CREATOR, which must consume exactly the values the payload wrote.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FollowActionRtm(
        @SerializedName("cb_uid")
        override val cbUid: String?,
        @SerializedName("cb_role")
        override val cbRole: Int?,
        @SerializedName("data")
        override val data: FollowActionRtmData,
        @SerializedName("id")
        override val id: String?,
        @SerializedName("ts")
        override val ts: Long?,
        @SerializedName("ty")
        override val ty: String?
) : RtmMessage() {

    override fun describeContents() = 0

    // Nullable numbers are written as a presence flag followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cbUid)
        if (cbRole == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(cbRole)
        }
        // The payload sits between cbRole and id with no flag of its own because data is non-null,
        // so the payload's writer and reader decide how many values occupy this slot.
        data.writeToParcel(this, flags)
        writeString(id)
        if (ts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(ts)
        }
        writeString(ty)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowActionRtm> = object : Parcelable.Creator<FollowActionRtm> {
            override fun createFromParcel(source: Parcel): FollowActionRtm = FollowActionRtm(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    FollowActionRtmData.CREATOR.createFromParcel(source),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<FollowActionRtm?> = arrayOfNulls(size)
        }
    }
}
