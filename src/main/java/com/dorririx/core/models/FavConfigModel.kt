/*
 * Describes the state and labels of a favourite control as read by Gson, and parcels it for
 * transfer between Android components. The two flags are written as ints and read back as true for
 * any nonzero value. They are interleaved with the strings in declaration order.
 */
package com.dorririx.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FavConfigModel(
    @SerializedName("filled")
    val isFilled: Boolean,
    @SerializedName("favTy")
    val type: String,
    @SerializedName("enabled")
    val isEnabled: Boolean,
    @SerializedName("text")
    val text: String?,
    @SerializedName("postFavText")
    val postFavText: String?
) : Parcelable {
    /**
     * type is read with !!, so a null in its slot throws NullPointerException. text and
     * postFavText may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, isFilled true writes 1, which the reader turns back into true because 1 !=
        // 0.
        parcel.writeInt(if (isFilled) 1 else 0)
        parcel.writeString(type)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(text)
        parcel.writeString(postFavText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavConfigModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FavConfigModel> {
        override fun createFromParcel(parcel: Parcel): FavConfigModel {
            return FavConfigModel(parcel)
        }

        override fun newArray(size: Int): Array<FavConfigModel?> {
            return arrayOfNulls(size)
        }
    }


}
