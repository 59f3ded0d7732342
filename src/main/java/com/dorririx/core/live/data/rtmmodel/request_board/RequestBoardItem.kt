package com.dorririx.core.live.data.rtmmodel.request_board

import android.os.Parcel
import android.os.Parcelable

/**
 * One request on the board sheet: its board's [id], its [name] and [voteCount]; whether this viewer [voted] for it, its
 * share of the leader's votes ([votePercent], 0 to 1) and whether it leads ([isHighest]).
 */
data class RequestBoardItem(
    val id: String,
    val name: String,
    val voteCount: Int,
    var voted: Boolean = false,
    val votePercent: Float = 0f,
    var isHighest: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(voteCount)
        out.writeInt(if (voted) 1 else 0)
        out.writeFloat(votePercent)
        out.writeInt(if (isHighest) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBoardItem> = object : Parcelable.Creator<RequestBoardItem> {
            override fun createFromParcel(parcel: Parcel) = RequestBoardItem(
                parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt(),
                parcel.readInt() != 0, parcel.readFloat(), parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RequestBoardItem?> = arrayOfNulls(size)
        }
    }
}
