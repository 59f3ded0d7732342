/*
 * Parcelable pair of a channel id and a mutable stream id, written and read in that order. There
 * is no equals override, so instances compare by reference.
 */
package com.dorririx.core.live.data

import android.os.Parcel
import android.os.Parcelable

class LiveChannelStreamIdModel(val channelId : String?,
                               var streamId: String?) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        out.writeString(streamId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveChannelStreamIdModel> {
        override fun createFromParcel(parcel: Parcel): LiveChannelStreamIdModel {
            return LiveChannelStreamIdModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LiveChannelStreamIdModel?> {
            return arrayOfNulls(size)
        }
    }
}
