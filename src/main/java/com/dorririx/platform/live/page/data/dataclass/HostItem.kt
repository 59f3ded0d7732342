package com.dorririx.platform.live.page.data.dataclass

import android.os.Parcel
import android.os.Parcelable

/**
 * One host of a live show, as the show's host sheet lists it: how many they follow and are followed by, whether the
 * viewer follows them (null: not known), their id, name and picture; the sheet gets its list as an argument.
 */
data class HostItem(
    val followingCount: Int?,
    val followToStatus: Boolean?,
    val followerCount: Int?,
    val uid: String?,
    val displayName: String?,
    val profileImage: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(followingCount)
        out.writeValue(followToStatus)
        out.writeValue(followerCount)
        out.writeString(uid)
        out.writeString(displayName)
        out.writeString(profileImage)
    }

    companion object CREATOR : Parcelable.Creator<HostItem> {
        private val loader = HostItem::class.java.classLoader

        override fun createFromParcel(parcel: Parcel) = HostItem(parcel.readValue(loader) as Int?, parcel.readValue(loader) as Boolean?,
            parcel.readValue(loader) as Int?, parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<HostItem?> = arrayOfNulls(size)
    }
}
