/*
 * Passes an animated tab icon's three settings through Android parcels by hand. writeToParcel and
 * the CREATOR companion must handle the same fields in the same order.
 */
package com.selrofen.home.data.models

import android.os.Parcel
import android.os.Parcelable

/** A tab icon that plays [lottieUrl] once [durationMillis] have passed, if [shouldPlay]. */
data class AnimatedTabIcon(
    val lottieUrl: String?,
    val durationMillis: Long,
    val shouldPlay: Boolean,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lottieUrl)
        dest.writeLong(durationMillis)
        dest.writeInt(if (shouldPlay) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnimatedTabIcon> {
        /**
         * Reads follow the write order: string, then long, then the int flag. Any nonzero int
         * reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) =
            AnimatedTabIcon(parcel.readString(), parcel.readLong(), parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<AnimatedTabIcon?>(size)
    }
}
