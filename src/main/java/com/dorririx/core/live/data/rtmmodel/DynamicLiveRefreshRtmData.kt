/*
 * Holds the payload of a live refresh message, read from the JSON keys given by SerializedName,
 * and parcels it as four consecutive values: targetId, chid, ts as a Long and live as an Int.
 * CREATOR reads them back in the same order, so the two lists must stay aligned.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DynamicLiveRefreshRtmData(
    @SerializedName("stid")
    override val targetId: String?,
    @SerializedName("chid")
    val chid: String?,
    @SerializedName("ts")
    val ts: Long,
    @SerializedName("live")
    val live: Boolean
) : BaseRtmData(), TargetIdHolder {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(targetId)
        writeString(chid)
        writeLong(ts)
        // live is stored as 1 or 0; on reading, any nonzero Int becomes true.
        writeInt(if (live) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicLiveRefreshRtmData> = object : Parcelable.Creator<DynamicLiveRefreshRtmData> {
            override fun createFromParcel(source: Parcel) : DynamicLiveRefreshRtmData = DynamicLiveRefreshRtmData(
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<DynamicLiveRefreshRtmData?> = arrayOfNulls(size)
        }
    }
}
