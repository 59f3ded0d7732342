/*
 * A badge description: its Gson names map short JSON keys such as "ni" and "desc" to properties,
 * and it implements Parcelable so it can be passed across Android components. writeToParcel and
 * ParcelCreator.createFromParcel must use the same field order, an int flag for resolutions, then
 * the resolutions themselves, then seven strings, or the values read back shift into the wrong
 * properties.
 */
package com.dorririx.core.models

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class UserBadgeModel(
    @SerializedName("ni") val resolutions: BadgeResolutionsModel? = null,
    @SerializedName("pre_url") val preUrl: String? = null,
    @SerializedName("image_ext") val imgExt: String? = null,
    @SerializedName("confetti_url") val confettiUrl: String? = null,
    @SerializedName("background") val background: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("desc") val description: String? = null,
    @SerializedName("date") val date: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Creator<UserBadgeModel> = ParcelCreator()
    }

    class ParcelCreator : Creator<UserBadgeModel> {
        /**
         * The arguments are evaluated in order, so the flag and the resolutions are read before
         * the strings, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): UserBadgeModel {
            // a leading 0 marks absent resolutions
            return UserBadgeModel(
                if (parcel.readInt() == 0) null else BadgeResolutionsModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserBadgeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field needs special handling such as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written so the reader can tell a missing resolutions value from a present
        // one: 0 means null and nothing follows, 1 means the resolutions data comes next.
        if (resolutions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            resolutions.writeToParcel(out, flags)
        }
        out.writeString(preUrl)
        out.writeString(imgExt)
        out.writeString(confettiUrl)
        out.writeString(background)
        out.writeString(title)
        out.writeString(description)
        out.writeString(date)
    }

}
