/*
 * Carries the billboard sheet's stream and host through a Bundle by writing the three strings to a
 * Parcel and reading them back in the same order.
 */
package com.dorririx.platform.live.billboard.data.models

import android.os.Parcel
import android.os.Parcelable

/** The live page's arguments for the billboard sheet ("args"): the stream and its host. */
data class BillboardOpenModeArgs(val channelId: String?, val streamId: String?, val hostName: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        dest.writeString(streamId)
        dest.writeString(hostName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BillboardOpenModeArgs> {
        /**
         * Reads must follow the write order in writeToParcel, or the fields swap.
         */
        override fun createFromParcel(source: Parcel) = BillboardOpenModeArgs(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<BillboardOpenModeArgs>(size)
    }
}
