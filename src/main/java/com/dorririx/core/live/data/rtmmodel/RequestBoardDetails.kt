package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel

/**
 * The board a request board message carries: its id, title, how long it runs (seconds), its playlist, theme, the
 * requests the viewers vote on and, for a premium board, what a vote costs.
 */
@Keep
data class RequestBoardDetails(
    @SerializedName("id")
    val id: String?,
    @SerializedName("tl")
    val title: String?,
    @SerializedName("dur")
    val duration: Long?,
    @SerializedName("plId")
    val plId: String?,
    @SerializedName("thm")
    val requestBoardTheme: RequestBoardTheme?,
    @SerializedName("rbi")
    val requestBoardItems: List<RequestBoardDetailsItem>?,
    @SerializedName("prm")
    val requestBoardPremium: RequestBoardPremium?
) : BaseModel() {

    override fun describeContents(): Int = 0

    /** Read back in the same order by [CREATOR]; nullable parts carry a presence flag. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        duration.writeToParcel(out)
        out.writeString(plId)
        requestBoardTheme.writeDataToParcel(out)
        out.writeTypedList(requestBoardItems)
        requestBoardPremium.writeDataToParcel(out)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBoardDetails> = object : Parcelable.Creator<RequestBoardDetails> {
            override fun createFromParcel(parcel: Parcel) = RequestBoardDetails(
                parcel.readString(), parcel.readString(), parcel.readLongToNull(), parcel.readString(),
                parcel.readDataFromParcel(RequestBoardTheme.CREATOR), parcel.createTypedArrayList(RequestBoardDetailsItem.CREATOR),
                parcel.readDataFromParcel(RequestBoardPremium.CREATOR)
            )

            override fun newArray(size: Int): Array<RequestBoardDetails?> = arrayOfNulls(size)
        }
    }
}

/** One request on a board as the message carries it: its name and the votes it has. */
@Keep
data class RequestBoardDetailsItem(
    @SerializedName("nm")
    val name: String?,
    @SerializedName("vc")
    val voteCount: Int?
) : BaseModel() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        voteCount.writeToParcel(out)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBoardDetailsItem> = object : Parcelable.Creator<RequestBoardDetailsItem> {
            override fun createFromParcel(parcel: Parcel) = RequestBoardDetailsItem(parcel.readString(), parcel.readIntToNull())
            override fun newArray(size: Int): Array<RequestBoardDetailsItem?> = arrayOfNulls(size)
        }
    }
}
