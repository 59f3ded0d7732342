package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The comment a realtime message carries: its [text], an optional image, and whether it is a coloured comment. */
data class CommentData(
    @SerializedName("text") val text: String?,
    @SerializedName("img") val imageUrl: String?,
    @SerializedName("cc") val isColorComment: Boolean = false,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(imageUrl)
        dest.writeInt(if (isColorComment) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CommentData> {
        override fun createFromParcel(source: Parcel) =
            CommentData(source.readString(), source.readString(), source.readInt() != 0)

        override fun newArray(size: Int): Array<CommentData?> = arrayOfNulls(size)
    }
}
