/*
 * Carries the request and analytics entry source used to open the live page, and flattens both
 * into a Parcel and back by hand. writeToParcel and createFromParcel must keep the same order: a
 * presence flag, then the request when present, then the entry source string.
 */
package com.dorririx.platform.live.page.data.dataclass

import android.os.Parcel
import android.os.Parcelable
import com.dorririx.core.gson.BaseModel
import com.dorririx.platform.base.data.models.Request

data class LivePageArgument(
    val request: Request?,
    val analyticsArgument: LiveAnalyticsArgument? = null
):BaseModel(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        request?.apply {
            // The 1/0 flag tells the reader whether request bytes follow; after a 0, nothing is
            // written for the request.
            out.writeInt(1)
            request.writeToParcel(out,flags)
        }?: kotlin.run {
            out.writeInt(0)

        }
        out.writeString(analyticsArgument?.entrySource)

    }

    companion object CREATOR : Parcelable.Creator<LivePageArgument> {
        override fun createFromParcel(parcel: Parcel): LivePageArgument {
            // A null entry source string is rebuilt as a null analyticsArgument, so
            // LiveAnalyticsArgument(null) does not survive the round trip.
            return LivePageArgument(
                if (parcel.readInt() == 0) null else parcel.run { Request.CREATOR.createFromParcel(parcel) },
                parcel.readString()?.let { LiveAnalyticsArgument(it) }
            )
        }

        override fun newArray(size: Int): Array<LivePageArgument?> {
            return arrayOfNulls(size)
        }
    }

}

/** Where the live page was opened from, for its analytics (`EXPLORE_TAB`, a deep link ...). */
data class LiveAnalyticsArgument(val entrySource: String?)
