/*
 * Holds one tab icon's resource id, two optional URLs and an optional selected color, and writes
 * them to and rebuilds them from a Parcel so the icon can pass between Android components.
 */
package com.selrofen.home.data.models

import android.os.Parcel
import android.os.Parcelable

data class TabIcon(
    val iconResId: Int,
    val iconTabUrl: String?,
    val iconTabSelectedColor: String?,
    val iconSelectedTabUrl: String?
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, since the three nullable
     * strings are read back by position only; swapping two would silently mix up the URLs and the
     * color.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconResId)
        dest.writeString(iconTabUrl)
        dest.writeString(iconTabSelectedColor)
        dest.writeString(iconSelectedTabUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TabIcon> {
        override fun createFromParcel(parcel: Parcel): TabIcon = TabIcon(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<TabIcon?> = arrayOfNulls(size)
    }
}
