/*
 * Carries an optional string map across Android parcels. writeToParcel and
 * CREATOR.createFromParcel must write and read the same sequence of ints and strings, so a change
 * to one must be mirrored in the other.
 */
package com.dorririx.libWebApi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ExternalParams(
    val map:Map<String,String>? = null
) : Parcelable {
    // Written by hand as the parcelize plugin would: a null flag, then the size and each pair.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (map == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(map.size)
        for ((key, value) in map) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalParams> = object : Parcelable.Creator<ExternalParams> {
            override fun createFromParcel(parcel: Parcel): ExternalParams {
                // A leading 0 means the map was null. Any other value is followed by the size and
                // the pairs.
                if (parcel.readInt() == 0) return ExternalParams(null)
                val size = parcel.readInt()
                // LinkedHashMap keeps pairs in the order they were written, so a round trip keeps
                // the sender's iteration order.
                val map = LinkedHashMap<String, String>(size)
                // Each pair is read as key then value, and a null string in either place throws.
                repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
                return ExternalParams(map)
            }

            override fun newArray(size: Int): Array<ExternalParams?> = arrayOfNulls(size)
        }
    }
}
