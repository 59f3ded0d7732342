/*
 * Pairs a nullable point count with a level string and parcels them so that a null point survives
 * the round trip. CREATOR reads the presence flag first and only then the Long, matching
 * writeToParcel.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel

data class FlData(
        @SerializedName("point")
        val point: Long?,
        @SerializedName("level")
        val level: String?
) : BaseModel() {
    override fun describeContents() = 0

    // The nullable point is written as a presence flag followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (point == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(point)
        }
        writeString(level)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlData> = object : Parcelable.Creator<FlData> {
            override fun createFromParcel(source: Parcel): FlData {
                // A flag of 0 gives point = null without reading a Long; a flag of 1 followed by
                // 250 gives point = 250; level is read after either case.
                return FlData(if (source.readInt() == 0) null else source.readLong(), source.readString())
            }

            override fun newArray(size: Int): Array<FlData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
