package com.dorririx.core.live.data.rtmmodel.request_board

import android.os.Parcel
import android.os.Parcelable
import com.dorririx.core.live.data.rtmmodel.readDataFromParcel
import com.dorririx.core.live.data.rtmmodel.writeDataToParcel

/**
 * A request board as the live page hands it to the board sheet (mapped from its RTM message): the board, whether its
 * winner is chosen, when it closes by itself ([autoClose]), its icon and colour, title, premium part, how long it runs
 * ([duration], seconds from [startTs], ms), its playlist, launch, the launch's [uniqueId] (board id and start) and the
 * requests in [list].
 */
data class RequestBoardWrapper(
    val id: String,
    val isWinner: Boolean,
    val autoClose: Long,
    val iconBg: String,
    val bg: String,
    val title: String,
    val requestBoardPremium: RbPremium?,
    val duration: Long,
    val playlistId: String,
    val startTs: Long,
    val launch: Boolean,
    val launchTime: Long,
    val uniqueId: String,
    val list: ArrayList<RequestBoardItem>,
    val isExpired: Boolean
) : Parcelable {

    /** The seconds left on the board's timer now, none once [duration] has passed since [startTs]. */
    val currentDuration: Long
        get() = (duration - (System.currentTimeMillis() - startTs) / 1000).coerceIn(0L, duration)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (isWinner) 1 else 0)
        out.writeLong(autoClose)
        out.writeString(iconBg)
        out.writeString(bg)
        out.writeString(title)
        requestBoardPremium.writeDataToParcel(out)
        out.writeLong(duration)
        out.writeString(playlistId)
        out.writeLong(startTs)
        out.writeInt(if (launch) 1 else 0)
        out.writeLong(launchTime)
        out.writeString(uniqueId)
        out.writeTypedList(list)
        out.writeInt(if (isExpired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBoardWrapper> = object : Parcelable.Creator<RequestBoardWrapper> {
            override fun createFromParcel(parcel: Parcel) = RequestBoardWrapper(
                parcel.readString().orEmpty(), parcel.readInt() != 0, parcel.readLong(), parcel.readString().orEmpty(),
                parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readDataFromParcel(RbPremium.CREATOR),
                parcel.readLong(), parcel.readString().orEmpty(), parcel.readLong(), parcel.readInt() != 0, parcel.readLong(),
                parcel.readString().orEmpty(), parcel.createTypedArrayList(RequestBoardItem.CREATOR) ?: arrayListOf(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RequestBoardWrapper?> = arrayOfNulls(size)
        }
    }
}
