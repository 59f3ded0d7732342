/*
 * Holds an optional start and end time for a deal timer. Each value is written as an int presence
 * flag, 1 or 0, followed by the Long only when present. createFromParcel reads them back in that
 * same order, so both methods must change together.
 */
package com.dorririx.platform.live.fomo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Timer (
    @SerializedName("startTime") val startTime: Long?,
    @SerializedName("endTime") val endTime: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        startTime?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        endTime?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Timer> {
        override fun createFromParcel(parcel: Parcel): Timer {
            val startTime = parcel.readInt().let { if(it!=0) parcel.readLong() else null }
            val endTime = parcel.readInt().let { if(it!=0) parcel.readLong() else null }
            return Timer(startTime, endTime)
        }

        override fun newArray(size: Int): Array<Timer?> {
            return arrayOfNulls(size)
        }
    }
}
