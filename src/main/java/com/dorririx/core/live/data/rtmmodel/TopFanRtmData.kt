/*
 * Wraps a nullable list of TopFanItem, compares instances by that list, and parcels it as a
 * presence marker, then the count, then each item's own parcel form.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TopFanRtmData(@SerializedName("item") private val items: List<TopFanItem>?) : BaseRtmData(), RtmPayload {

    fun getItems(): List<TopFanItem>? {
        return items
    }

    override fun toString(): String {
        return "TopFanRtmData(items=$items)"
    }

    override fun hashCode(): Int {
        return items?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopFanRtmData) return false

        if (items != other.items) return false

        return true
    }

    /**
     * Must mirror writeToParcel. A 0 marker gives a null list, while marker 1 with count 0 gives
     * an empty list, so null and empty stay distinct after a round trip.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else {
                // Item count followed by each item written without a null marker
                val size = parcel.readInt()
                val list = ArrayList<TopFanItem>(size)
                repeat(size) { list.add(TopFanItem.CREATOR.createFromParcel(parcel)) }
                list
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            // Each item writes its own markers for userMeta and flData, and TopFanItem's parcel
            // constructor reads them back in the same order.
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopFanRtmData> {
        override fun createFromParcel(parcel: Parcel): TopFanRtmData {
            return TopFanRtmData(parcel)
        }

        override fun newArray(size: Int): Array<TopFanRtmData?> {
            return arrayOfNulls(size)
        }
    }
}
