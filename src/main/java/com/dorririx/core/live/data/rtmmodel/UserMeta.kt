package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The sender of a realtime message as the live page shows them: picture, name and id; [movable]
 * marks a user rebuilt from a typed message (a comment or chat), [isVerified] a verified fan.
 */
data class UserMeta(
    @SerializedName("p_icon") val profileIcon: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("uid") val userId: String?,
    @SerializedName("verified") val isVerified: Boolean? = null,
    @SerializedName("movable") val movable: Boolean = false,
) : Parcelable {

    val id: String? get() = userId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileIcon)
        dest.writeString(name)
        dest.writeString(userId)
        dest.writeValue(isVerified)
        dest.writeInt(if (movable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserMeta> {
        override fun createFromParcel(source: Parcel) = UserMeta(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readInt() != 0,
        )

        override fun newArray(size: Int): Array<UserMeta?> = arrayOfNulls(size)
    }
}
