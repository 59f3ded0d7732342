package com.dorririx.platform.live.page.data.dataclass

import android.os.Parcel
import android.os.Parcelable

/**
 * One host on a live stream's stage, as the stream's header shows the hosts and the host sheet gets them: the host's
 * kind, name, badge, picture and id.
 */
data class StreamHost(
    val hostType: Int?,
    val displayName: String?,
    val badgeType: String?,
    val profileImage: String?,
    val id: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(hostType)
        out.writeString(displayName)
        out.writeString(badgeType)
        out.writeString(profileImage)
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<StreamHost> {
        private val loader = StreamHost::class.java.classLoader

        override fun createFromParcel(parcel: Parcel) = StreamHost(parcel.readValue(loader) as Int?, parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<StreamHost?> = arrayOfNulls(size)
    }
}
