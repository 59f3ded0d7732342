/*
 * Holds up to four badge image URLs at fixed pixel sizes, which Gson fills from keys such as
 * "56x56", and makes them parcelable between Android components. All four fields are nullable and
 * are parcelled as strings in the order 20, 30, 56, 170. The Parcel constructor reads them back in
 * that same order.
 */
package com.dorririx.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadgeResolutionsModel(
    @SerializedName("20x20")
    val res_20: String?,
    @SerializedName("30x30")
    val res_30: String?,
    @SerializedName("56x56")
    val res_56: String?,
    @SerializedName("170x170")
    val res_170: String?
) : Parcelable {
    /**
     * With no arguments, all four resolutions are null, so hasRes56 returns false.
     */
    constructor() : this(null, null, null, null)

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        return
    }

    /**
     * This checks only for null, so an empty URL string still returns true.
     */
    fun hasRes56(): Boolean = this.res_56 != null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(res_20)
        parcel.writeString(res_30)
        parcel.writeString(res_56)
        parcel.writeString(res_170)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeResolutionsModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BadgeResolutionsModel> {
        override fun createFromParcel(parcel: Parcel): BadgeResolutionsModel {
            return BadgeResolutionsModel(parcel)
        }

        override fun newArray(size: Int): Array<BadgeResolutionsModel?> {
            return arrayOfNulls(size)
        }
    }

}
