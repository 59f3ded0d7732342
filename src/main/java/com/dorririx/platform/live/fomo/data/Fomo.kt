/*
 * Carries the time-limited deal settings for a live stream: start time, deal flag, a timer, coupon
 * switch timing, coupon texts and a footer, read from JSON and sent through a Parcel.
 * writeToParcel and createFromParcel must keep the same field order. Each nullable field is
 * written as an int presence flag, 1 or 0, followed by its value only when present, and the reader
 * relies on that layout.
 */
package com.dorririx.platform.live.fomo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Fomo (
    @SerializedName("streamStartTime")  val streamStartTime:Long?,
    @SerializedName("dealOfHour") val dealOfHour: Boolean?,
    @SerializedName("timer") val timer: Timer?,
    @SerializedName("couponSwitchTime") val couponSwitchTime: Long?,
    @SerializedName("couponText") val couponTexts: List<CouponText>?,
    @SerializedName("footer") val footer: Footer?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        streamStartTime?.let { dest.writeInt(1); dest.writeLong(it); } ?: dest.writeInt(0)
        // The Boolean goes out as an int, 1 for true and 0 for false, and is turned back into a
        // Boolean after reading.
        dealOfHour?.let { dest.writeInt(1); dest.writeInt(if (dealOfHour == true) 1 else 0) } ?: dest.writeInt(0)
        timer?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        couponSwitchTime?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        // Layout for the list is the flag, then the element count, then each CouponText in order;
        // an empty list writes flag 1 and count 0 and reads back as an empty list, not null.
        couponTexts?.let { dest.writeInt(1); dest.writeInt(it.size); it.forEach {it.writeToParcel(dest, flags)} } ?: dest.writeInt(0)
        footer?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Fomo> {
        override fun createFromParcel(parcel: Parcel): Fomo {
            val streamStartTime = parcel.readInt().let { if(it!=0) parcel.readLong() else null }
            val dealOfHourFlag = parcel.readInt().let { if(it!=0) parcel.readInt() else null }
            val timer = parcel.readInt().let { if(it!=0) Timer.createFromParcel(parcel) else null }
            val couponSwitchTime = parcel.readInt().let { if(it!=0) parcel.readLong() else null }
            val couponTexts = parcel.readInt().let {
                if(it!=0) {
                    val size = parcel.readInt()
                    val tempCouponList = ArrayList<CouponText>(size)
                    (0 until size).forEach {
                        // Inserting at index it is the same as appending, since the list already
                        // holds exactly it elements.
                        tempCouponList.add(it, CouponText.createFromParcel(parcel))
                    }
                    tempCouponList
                } else null
            }
            val footer = parcel.readInt().let { if(it!=0) Footer.createFromParcel(parcel) else null }
            return Fomo(streamStartTime, dealOfHourFlag?.let { it != 0 }, timer, couponSwitchTime, couponTexts, footer)
        }

        override fun newArray(size: Int): Array<Fomo?> {
            return arrayOfNulls(size)
        }
    }
}
