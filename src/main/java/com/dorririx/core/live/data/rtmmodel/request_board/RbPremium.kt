package com.dorririx.core.live.data.rtmmodel.request_board

import android.os.Parcel
import android.os.Parcelable
import com.dorririx.core.live.data.rtmmodel.readIntToNull
import com.dorririx.core.live.data.rtmmodel.writeToParcel

/** A board's premium part as the sheet shows it: whether votes cost coins, and how many ([voteCost], null when unknown). */
data class RbPremium(val enable: Boolean, val voteCost: Int?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enable) 1 else 0)
        voteCost.writeToParcel(out)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RbPremium> = object : Parcelable.Creator<RbPremium> {
            override fun createFromParcel(parcel: Parcel) = RbPremium(parcel.readInt() != 0, parcel.readIntToNull())
            override fun newArray(size: Int): Array<RbPremium?> = arrayOfNulls(size)
        }
    }
}
