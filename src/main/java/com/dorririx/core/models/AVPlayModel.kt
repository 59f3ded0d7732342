/*
 * Carries a media entry's URL, type, title, optional texts, thumbnail URL and gradient index, and
 * flattens it through Parcelable so it can travel in a Bundle or Intent. writeToParcel writes the
 * seven fields in declaration order, and the Parcel constructor reads them back in that same
 * order. Any reordering on one side must be mirrored on the other.
 */
package com.dorririx.core.models

import android.os.Parcel
import android.os.Parcelable

data class AVPlayModel(
    val url: String,
    val type: String,
    val title: String,
    val subText: String?,
    val bottomText: String?,
    val thumbnailUrl: String?,
    val thumbnailGradientIndex: Int
) : Parcelable {
    /**
     * url, type and title are read with !!, so a null in any of the first three slots throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(subText)
        parcel.writeString(bottomText)
        parcel.writeString(thumbnailUrl)
        parcel.writeInt(thumbnailGradientIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AVPlayModel> = ParcelCreator()
    }

    /**
     * CREATOR delegates to this class. newArray returns an array of null slots for the platform to
     * fill.
     */
    class ParcelCreator : Parcelable.Creator<AVPlayModel> {
        override fun createFromParcel(parcel: Parcel): AVPlayModel {
            return AVPlayModel(parcel)
        }

        override fun newArray(size: Int): Array<AVPlayModel?> {
            return arrayOfNulls(size)
        }
    }

}
