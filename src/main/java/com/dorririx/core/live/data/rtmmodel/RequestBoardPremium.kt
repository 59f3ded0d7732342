/*
 * Holds two optional settings that Gson reads under short keys, and makes them Parcelable by
 * writing each value as a 0/1 presence flag followed by its payload.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel

@Keep
data class RequestBoardPremium(
    @SerializedName("ebl")
    val enable: Boolean?,
    @SerializedName("cpv")
    val voteCost: Int?
): BaseModel() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (enable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Booleans are stored as ints: enable=false writes 1 then 0, and enable=null
                // writes only 0.
                writeInt(if (enable) 1 else 0)
            }
            if (voteCost == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(voteCost)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBoardPremium> = PremiumCreator()
    }

    class PremiumCreator: Parcelable.Creator<RequestBoardPremium> {
        override fun createFromParcel(parcel: Parcel): RequestBoardPremium {
            return parcel.run {
                RequestBoardPremium(
                    enable = if (readInt() == 0) null else (readInt() != 0),
                    voteCost = if (readInt() == 0) null else readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<RequestBoardPremium?> {
            return arrayOfNulls(size)
        }
    }
}
