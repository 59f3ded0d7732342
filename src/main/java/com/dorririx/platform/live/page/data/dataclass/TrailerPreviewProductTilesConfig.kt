package com.dorririx.platform.live.page.data.dataclass

import android.os.Parcel
import android.os.Parcelable

/**
 * What the trailer preview needs of the card's stream beside the trailer: its owner ([ownerId], the host the
 * preview's profile, follow and remind-me taps go to). The preview gets it as an argument.
 */
data class TrailerPreviewProductTilesConfig(val ownerId: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(ownerId)

    companion object CREATOR : Parcelable.Creator<TrailerPreviewProductTilesConfig> {
        override fun createFromParcel(parcel: Parcel) = TrailerPreviewProductTilesConfig(parcel.readString())

        override fun newArray(size: Int): Array<TrailerPreviewProductTilesConfig?> = arrayOfNulls(size)
    }
}
