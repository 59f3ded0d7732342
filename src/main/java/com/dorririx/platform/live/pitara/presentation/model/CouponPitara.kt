package com.dorririx.platform.live.pitara.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** A pitara that holds a coupon rather than coins: its sheet is the coupon sheet. */
data class CouponPitara(val title: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(title)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CouponPitara> {
        override fun createFromParcel(source: Parcel) = CouponPitara(source.readString())

        override fun newArray(size: Int) = arrayOfNulls<CouponPitara>(size)
    }
}
