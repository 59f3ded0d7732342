/*
 * Holds the payload that the RtmMessage classes embed, parsed by Gson and made Parcelable. Each of
 * its four nullable fields is written as a 0/1 flag plus a value. The nested RequestBoardDetails
 * is parcelled inline by its own writer and CREATOR, so both sides also depend on that class
 * keeping its layout stable.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RequestBoardRtmData(
    @SerializedName("wn")
    val winner: Boolean?,
    @SerializedName("acd")
    val autoClose: Long?,
    @SerializedName("lch")
    val launch: Boolean?,
    @SerializedName("rbd")
    val requestBoardDetails: RequestBoardDetails?
): BaseRtmData(), TargetIdHolder {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (winner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (winner) 1 else 0)
            }

            if (autoClose == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(autoClose)
            }

            if (launch == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (launch) 1 else 0)
            }

            // When the details are absent, only the 0 flag is written and no bytes of
            // RequestBoardDetails appear in the parcel.
            if (requestBoardDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                requestBoardDetails.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Supplies TargetIdHolder with the nested details' id. It returns null when
     * requestBoardDetails is null.
     */
    override val targetId: String? get() = requestBoardDetails?.id

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBoardRtmData> = RtmDataCreator()
    }

    class RtmDataCreator: Parcelable.Creator<RequestBoardRtmData> {
        override fun createFromParcel(parcel: Parcel): RequestBoardRtmData {
            return parcel.run {
                // Each field reads its flag first. For example, the ints 1, 1, 0, 1, 0, 0 give
                // winner=true, autoClose=null, launch=false and requestBoardDetails=null.
                RequestBoardRtmData(
                    winner = if (readInt() == 0) null else (readInt() != 0),
                    autoClose = if (readInt() == 0) null else readLong(),
                    launch = if (readInt() == 0) null else (readInt() != 0),
                    requestBoardDetails = if (readInt() == 0) null else RequestBoardDetails.CREATOR.createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<RequestBoardRtmData?> {
            return arrayOfNulls(size)
        }
    }
}
