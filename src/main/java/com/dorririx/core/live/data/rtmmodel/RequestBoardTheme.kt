/*
 * Holds two optional strings read by Gson and parcels them as plain strings in the fixed order
 * icon, then background.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel

@Keep
data class RequestBoardTheme(
    @SerializedName("ic")
    val icon: String?,
    @SerializedName("cb")
    val background: String?
): BaseModel() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // writeString records null itself, so these fields need no presence flag, and
            // readString returns the null unchanged.
            writeString(icon)
            writeString(background)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBoardTheme> = ThemeCreator()
    }

    class ThemeCreator: Parcelable.Creator<RequestBoardTheme> {
        override fun createFromParcel(parcel: Parcel): RequestBoardTheme {
            return parcel.run {
                // Reads icon before background to mirror writeToParcel; swapping the order on
                // either side would swap the two values.
                RequestBoardTheme(
                    icon = readString(),
                    background = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<RequestBoardTheme?> {
            return arrayOfNulls(size)
        }
    }
}
