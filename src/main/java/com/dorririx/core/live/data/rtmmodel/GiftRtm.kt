/*
 * Models a gifting real-time message whose payload is a GiftingRtmData, mapped from JSON by Gson
 * and Parcelable for Android. The envelope is written as cbUid, flagged cbRole, inline payload,
 * id, flagged ts and ty. CREATOR reads the same sequence and hands the payload slot to
 * GiftingRtmData.CREATOR.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GiftRtm(
        @SerializedName("cb_uid")
        override val cbUid: String?,
        @SerializedName("cb_role")
        override val cbRole: Int?,
        @SerializedName("data")
        override val data: GiftingRtmData,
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

    /**
     * Gives callers the payload; the return type is nullable, but data is declared non-null.
     */
    fun getGiftingData() : GiftingRtmData? {
        return data
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftRtm> = object : Parcelable.Creator<GiftRtm> {
            // If cbRole was null, the parcel holds a 0 flag and no Int, so the reader yields null
            // and goes straight on to the payload; a flag of 1 followed by 3 yields cbRole = 3.
            override fun createFromParcel(source: Parcel): GiftRtm = GiftRtm(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    GiftingRtmData.CREATOR.createFromParcel(source),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<GiftRtm?> = arrayOfNulls(size)
        }
    }
}
