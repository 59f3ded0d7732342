package com.dorririx.platform.gifting

import android.os.Parcel
import android.os.Parcelable

/** The stream the gift sheet sends to: its creator, channel and stream, and the page's feed and session ids for its events. */
data class LiveGiftConfigModel(
    val creatorId: String?,
    val channelId: String?,
    val streamId: String?,
    val fid: String?,
    val sessionId: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(creatorId)
        out.writeString(channelId)
        out.writeString(streamId)
        out.writeString(fid)
        out.writeString(sessionId)
    }

    companion object CREATOR : Parcelable.Creator<LiveGiftConfigModel> {
        override fun createFromParcel(parcel: Parcel) =
            LiveGiftConfigModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<LiveGiftConfigModel?> = arrayOfNulls(size)
    }
}
