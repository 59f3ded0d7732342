/*
 * Describes the footer message for a deal: a name template plus limits on orders and time, read
 * from JSON and sent through a Parcel. name is written as a plain nullable string. The other three
 * fields each get an int presence flag before their value, and the reader follows that same order.
 */
package com.dorririx.platform.live.fomo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Footer(
    @SerializedName("name") var name: String?,
    @SerializedName("maxOrder") val maxOrder: Int?,
    @SerializedName("isDynamicDecrementEnabled") val isDynamicDecrementEnabled: Boolean?,
    @SerializedName("maxTime") val maxTime: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun isDynamicMessageValid(): Boolean {
        // Example: name "Only %d left" with maxOrder 5 and maxTime 600 passes; the same name with
        // a null maxTime fails, and so does a name without %d.
        return name != null && name!!.contains("%d") && maxOrder != null && maxTime != null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        maxOrder?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        isDynamicDecrementEnabled?.let { dest.writeInt(1); dest.writeInt(if(it == true) 1 else 0) } ?: dest.writeInt(0)
        maxTime?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Footer> {
        override fun createFromParcel(parcel: Parcel): Footer {
            val name = parcel.readString()
            val maxOrder = parcel.readInt().let { if(it!=0) parcel.readInt() else null }
            val isDynamicDecrementEnabled = parcel.readInt().let { if(it!=0) parcel.readInt() else null }
            val maxTime = parcel.readInt().let { if(it!=0) parcel.readLong() else null }
            return Footer(name, maxOrder, isDynamicDecrementEnabled?.let { it != 0 }, maxTime)
        }

        override fun newArray(size: Int): Array<Footer?> {
            return arrayOfNulls(size)
        }
    }
}
