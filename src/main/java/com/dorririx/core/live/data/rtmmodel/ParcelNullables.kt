package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

// A nullable number in a parcel: a presence flag (0 for null), then the value. The RTM messages
// write and read their optional role and timestamp this way.

fun Int?.writeToParcel(parcel: Parcel) {
    if (this == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeInt(this)
    }
}

fun Long?.writeToParcel(parcel: Parcel) {
    if (this == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeLong(this)
    }
}

fun Parcel.readIntToNull(): Int? = if (readInt() == 0) null else readInt()

fun Parcel.readLongToNull(): Long? = if (readInt() == 0) null else readLong()

/** A nullable nested object: a presence flag, then the object's own fields. */
fun Parcelable?.writeDataToParcel(parcel: Parcel) {
    if (this == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        writeToParcel(parcel, 0)
    }
}

fun <T> Parcel.readDataFromParcel(creator: Parcelable.Creator<T>): T? =
    if (readInt() == 0) null else creator.createFromParcel(this)
