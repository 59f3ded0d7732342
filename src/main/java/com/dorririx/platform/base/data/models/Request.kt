package com.dorririx.platform.base.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A page of the live feed to load: its [url] (the feed path, or the cursor of the next page), the device-local shots to
 * page through first, whether it is a realtime-store (fs) feed, and the OBS overlay page of the stream it opens at.
 * Parcelled as written, each nullable value after a 0/1 flag.
 */
data class Request(
    var url: String?,
    val localRequestData: LocalRequestData? = null,
    val isFsData: Boolean? = null,
    val obsStreamUrl: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        if (localRequestData == null) dest.writeInt(0) else { dest.writeInt(1); localRequestData.writeToParcel(dest, flags) }
        dest.writeInt(if (isFsData == null) -1 else if (isFsData) 1 else 0)
        dest.writeString(obsStreamUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Request> = object : Parcelable.Creator<Request> {
            override fun createFromParcel(parcel: Parcel): Request {
                val url = parcel.readString()
                val local = if (parcel.readInt() == 0) null else LocalRequestData.CREATOR.createFromParcel(parcel)
                val fs = when (parcel.readInt()) { -1 -> null; 1 -> true; else -> false }
                return Request(url, local, fs, parcel.readString())
            }

            override fun newArray(size: Int): Array<Request?> = arrayOfNulls(size)
        }
    }
}

/** Where paging stands in the device-local shots: the shot [index] within the load [loadId], or the page [pageId] to start at. */
data class LocalRequestData(val index: Int?, val pageId: String?, val loadId: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index ?: Int.MIN_VALUE)
        dest.writeString(pageId)
        dest.writeString(loadId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalRequestData> = object : Parcelable.Creator<LocalRequestData> {
            override fun createFromParcel(parcel: Parcel) =
                LocalRequestData(parcel.readInt().takeIf { it != Int.MIN_VALUE }, parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<LocalRequestData?> = arrayOfNulls(size)
        }
    }
}
