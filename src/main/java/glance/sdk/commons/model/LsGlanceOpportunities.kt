/*
 * Holds two optional slot counts and flattens them into a Parcel. Each count is written as a
 * presence flag, 0 for null and 1 otherwise, followed by the value only when it is present.
 */
package glance.sdk.commons.model

import android.os.Parcel
import android.os.Parcelable

import glance.internal.sdk.commons.proguard.annotation.Keep

@Keep
data class LsGlanceOpportunities(val totalSlots : Int? = null, val glanceSlots : Int? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LsGlanceOpportunities{totalSlots=$totalSlots, glanceSlots=$glanceSlots}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        when (totalSlots) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                // totalSlots is a val, so it is smart-cast to Int here.
                writeInt(totalSlots)
            }
        }
        when (glanceSlots) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(glanceSlots)
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<LsGlanceOpportunities> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The flag and value of totalSlots are read before those of glanceSlots. For example,
            // (5, null) is written as 1, 5, 0 and read back as (5, null).
            LsGlanceOpportunities(if (readInt() == 0) null else readInt(), if (readInt() != 0) readInt() else null)
        }
        override fun newArray(size: Int): Array<LsGlanceOpportunities?> {
            return arrayOfNulls(size)
        }
    }
}
