/*
 * Holds a story user's badge icon URL and title, filled by Gson from the JSON keys icon and title,
 * and passes between Android components as a Parcelable through CREATOR.
 */
package com.dorririx.core.live.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel

data class StoryUserBadge(
    @SerializedName("icon") val iconUrl: String?,
    @SerializedName("title") val title: String?
) : BaseModel(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes iconUrl then title; the Parcel constructor reads them back in this same order, so
     * both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iconUrl)
        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<StoryUserBadge> {

        override fun createFromParcel(parcel: Parcel) = StoryUserBadge(parcel)

        override fun newArray(size: Int) = arrayOfNulls<StoryUserBadge>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryUserBadge> = ParcelCreator()
    }
}
