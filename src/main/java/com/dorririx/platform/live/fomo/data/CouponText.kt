/*
 * Holds one keyed piece of coupon copy, a header and a body, read from JSON and passed through a
 * Parcel. The three strings are written and read back in the same order, key, header, body, and
 * any of them may be null.
 */
package com.dorririx.platform.live.fomo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponText(
    @SerializedName("key") val key: String?,
    @SerializedName("header") val header: String?,
    @SerializedName("body") val body: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(header)
        parcel.writeString(body)
    }

    companion object CREATOR : Parcelable.Creator<CouponText> {
        override fun createFromParcel(parcel: Parcel): CouponText {
            return CouponText(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CouponText?> {
            return arrayOfNulls(size)
        }
    }
}
